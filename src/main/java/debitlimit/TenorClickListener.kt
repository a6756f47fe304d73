package debitlimit

import android.view.View
import androidx.appcompat.app.AlertDialog
import com.brivevex.byon.core.model.local.SelectionData
import com.brivevex.byon.ui.setting.card_management.debitcard.limit.LimitDebitCardActivity
import com.brivevex.onemobileapp.R

/**
 * The tenor field of the spending limit: how many days a limit raised above the bank's usual
 * maximum lasts, picked from a list.
 */
internal class TenorClickListener(private val activity: LimitDebitCardActivity) : (View) -> Unit {

    override fun invoke(view: View) {
        val tenors = TENOR_DAYS.map { SelectionData(value = it.toString(), text = "$it ${activity.getString(R.string.days)}") }
        AlertDialog.Builder(activity)
            .setTitle(R.string.tenor)
            .setItems(tenors.map { it.text }.toTypedArray()) { _, which -> activity.onTenorSelected(tenors[which], true) }
            .show()
    }

    private companion object {
        val TENOR_DAYS = listOf(1, 3, 7)
    }
}
