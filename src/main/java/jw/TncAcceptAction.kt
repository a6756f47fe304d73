package jw

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.brivevex.byon.core.model.local.FailedResult
import com.brivevex.byon.domain.model.CardValidate
import com.brivevex.byon.ui.setting.card_management.debitcard.activation.DebitCardInputExpiredDateActivity
import pindialog.AuthCallback

/** The transaction PIN after the card's terms were accepted: given, the card is activated. */
class TncAcceptAction(
    private val screen: DebitCardInputExpiredDateActivity,
    private val data: CardValidate,
    private val tncActivity: FragmentActivity,
    private val tncId: String
) : AuthCallback {

    override fun onAuthenticationSuccess(activity: Activity, otp: String) {
        screen.viewModel.activate(data, tncId)
    }

    override fun onAuthenticationFail(activity: FragmentActivity, errorCode: String, errorDesc: String) {
        screen.showFailedResultError(FailedResult(errorCode, null, errorDesc))
    }
}
