package jw

import android.app.DatePickerDialog
import android.view.View
import com.brivevex.byon.ui.setting.card_management.debitcard.activation.DebitCardInputExpiredDateActivity
import java.util.Calendar
import java.util.Locale

/** The expiry date field of the card activation: the month and year printed on the card, as MM/yy. */
class ExpiryDateClickAction(private val activity: DebitCardInputExpiredDateActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        val today = Calendar.getInstance()
        DatePickerDialog(activity, { _, year, month, _ ->
            activity.binding.chooseExpiredDateTextField.text = String.format(Locale.US, "%02d/%02d", month + 1, year % 100)
            activity.binding.chooseExpiredDateTextField.errorText = ""
        }, today.get(Calendar.YEAR), today.get(Calendar.MONTH), 1).show()
    }
}
