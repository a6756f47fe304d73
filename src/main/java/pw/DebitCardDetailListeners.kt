package pw

import android.app.Activity
import android.view.View
import androidx.activity.result.ActivityResult
import com.brivevex.byon.ui.setting.card_management.debitcard.detail.DebitCardDetailActivity
import com.brivevex.byon.ui.setting.card_management.debitcard.detail.DebitCardDetailViewModel
import com.brivevex.onemobileapp.R
import org.koin.androidx.viewmodel.ext.android.getViewModel

/** The card header's back arrow: leaves the card's screen as the back key does. */
class IconClickListener(private val activity: DebitCardDetailActivity) : () -> Unit {
    override fun invoke() = activity.onBackPressedDispatcher.onBackPressed()
}

/** The button of a blocked card: unblocks it (or blocks it again when it is not, [isBlocked]). */
class UnblockClickListener(private val activity: DebitCardDetailActivity, private val isBlocked: Boolean) : View.OnClickListener {
    override fun onClick(view: View) =
        activity.getViewModel<DebitCardDetailViewModel>().dispatch(DebitCardDetailViewModel.Event.BlockCard(!isBlocked))
}

/** The info icon of the card's limits: what the limits mean. */
class LimitInfoIconClickListener(private val activity: DebitCardDetailActivity) : () -> Unit {
    override fun invoke() = activity.showDialogInfo(
        activity.getString(R.string.card_limit_information), activity.getString(R.string.card_limit_information_message),
        activity.getString(R.string.ok)
    )
}

/** The outcome of the replacement: a card sent for replacement closes its screen, the list told it changed. */
class ReplaceReasonListener(private val activity: DebitCardDetailActivity) : (ActivityResult) -> Unit {
    override fun invoke(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            activity.setResult(Activity.RESULT_OK)
            activity.finish()
        }
    }
}
