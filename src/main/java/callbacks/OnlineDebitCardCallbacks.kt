package callbacks

import android.app.Activity
import androidx.activity.result.ActivityResult
import com.brivevex.byon.domain.model.VirtualDebitCardParameter
import com.brivevex.byon.ui.setting.card_management.onlinedebitcard.detail.OnlineDebitCardDetailActivity
import com.brivevex.byon.ui.setting.card_management.onlinedebitcard.detail.OnlineDebitCardDetailViewModel.Action

/** The card header's back arrow: leaves the online debit card's screen as the back key does. */
class CardHeaderListener(private val activity: OnlineDebitCardDetailActivity) : () -> Unit {
    override fun invoke() = activity.onBackPressedDispatcher.onBackPressed()
}

/** The outcome of the change of limits: once changed, the card is read again. */
class ChangeLimitResultListener(private val activity: OnlineDebitCardDetailActivity) : (ActivityResult) -> Unit {
    override fun invoke(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) activity.viewModel.dispatch(Action.Load(activity.cardData))
    }
}

/**
 * The outcome of a step the transaction PIN authorised ([action]: "R" renews the card, "D" deletes
 * it): the PIN screen ([pinScreen], kept open meanwhile) closes; done, the card's screen closes
 * with its card changed and the card list reads the cards again; refused, the card's screen says why.
 */
class OtpResultCallback(private val pinScreen: Activity, private val action: String, private val activity: OnlineDebitCardDetailActivity) {

    /** The step is done; [message] is the bank's. */
    fun onSuccess(message: String) {
        pinScreen.finish()
        activity.showToast(message)
        activity.setStatusChangedResult()
        activity.finish()
    }

    fun onError(error: Throwable) {
        pinScreen.finish()
        activity.showError(error)
    }
}

/** The replacement fee's dialog: going on opens the new card's screen with the fee. */
class ReplacementFeeListener(
    private val activity: OnlineDebitCardDetailActivity,
    private val parameter: VirtualDebitCardParameter,
    private val fee: Double
) : () -> Unit {
    override fun invoke() = activity.launchOdcCardActivity(parameter, fee)
}

/** The success screen of blocking or unblocking: leaving it closes the card's screen, the card list told the card changed. */
class SuccessDialogListener(private val activity: OnlineDebitCardDetailActivity) : () -> Unit {
    override fun invoke() {
        activity.setStatusChangedResult()
        activity.finish()
    }
}

/** The SMS code of the card's renewal: once verified, the transaction PIN confirms the renewal. */
class VerificationResultListener(private val activity: OnlineDebitCardDetailActivity) : (ActivityResult) -> Unit {
    override fun invoke(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) activity.showOtpVerification(RENEW)
    }

    private companion object {
        const val RENEW = "R"
    }
}
