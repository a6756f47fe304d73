package creditcard

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.brivevex.byon.common_ui.widget.OneTextField
import com.brivevex.byon.core.model.local.SelectionData
import com.brivevex.onemobileapp.R
import com.brivevex.byon.domain.model.CardLimitIncreaseSpec
import com.brivevex.byon.ui.setting.card_management.creditcard.detail.increaselimit.CreditCardIncreaseLimitActivity
import com.brivevex.byon.ui.setting.card_management.creditcard.detail.increaselimit.CreditCardIncreaseLimitViewModel
import journey.JourneyType
import org.koin.androidx.viewmodel.ext.android.getViewModel
import pindialog.AuthCallback
import pindialog.PinDialogLauncher
import tnc.TncCallback

/** The card header's back button on the limit increase: leaves it. */
class CardHeaderAction(private val activity: CreditCardIncreaseLimitActivity) : () -> Unit {
    override fun invoke() = activity.onBackPressedDispatcher.onBackPressed()
}

/** The purpose picked for the limit increase, shown in its field and told to the view model. */
class PurposeSelectionCallback(private val activity: CreditCardIncreaseLimitActivity) : (SelectionData) -> Unit {
    override fun invoke(selected: SelectionData) {
        activity.findViewById<OneTextField>(R.id.increase_limit_purpose).apply {
            setText(selected.text)
            setErrorText("")
        }
        activity.getViewModel<CreditCardIncreaseLimitViewModel>().selectPurpose(selected)
    }
}

/** The duration picked for the limit increase, shown in its field and told to the view model. */
class DurationSelectionCallback(private val activity: CreditCardIncreaseLimitActivity) : (SelectionData) -> Unit {
    override fun invoke(selected: SelectionData) {
        activity.findViewById<OneTextField>(R.id.increase_limit_duration).setText(selected.text)
        activity.getViewModel<CreditCardIncreaseLimitViewModel>().selectDuration(selected)
    }
}

/**
 * The limit increase's terms agreed: the transaction PIN confirms it, and the increase of [spec]
 * goes to the bank with the terms and the PIN's code.
 */
class ConfirmIncreaseLimitAction(
    private val activity: CreditCardIncreaseLimitActivity,
    private val spec: CardLimitIncreaseSpec
) : TncCallback {

    override fun onAgreeTnc(activity: FragmentActivity, tncId: String, tncCode: String) {
        PinDialogLauncher.launch(this.activity, object : AuthCallback {
            override fun onAuthenticationSuccess(activity: Activity, otp: String) {
                this@ConfirmIncreaseLimitAction.activity.getViewModel<CreditCardIncreaseLimitViewModel>()
                    .submit(spec.copy(otp = otp, tncCode = tncCode, tncIds = listOf(tncId)))
            }

            override fun onAuthenticationFail(activity: FragmentActivity, errorCode: String, errorDesc: String) {
                if (errorDesc.isNotEmpty()) this@ConfirmIncreaseLimitAction.activity.showErrorDialog(errorDesc)
            }
        }, JourneyType.CREDIT_CARD_LIMIT_INCREASE)
    }
}
