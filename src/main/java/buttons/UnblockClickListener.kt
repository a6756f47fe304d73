package buttons

import android.view.View
import actions.RenewClickListener
import com.brivevex.byon.ui.setting.card_management.onlinedebitcard.detail.OnlineDebitCardDetailActivity

/**
 * The online debit card's button under its header: unblocks a blocked card (confirmed with the
 * transaction PIN), or renews an expired one, whose screen shows it as "Renew card". [action] is
 * the number the screen gives its clicks.
 */
class UnblockClickListener(private val action: Int, private val activity: OnlineDebitCardDetailActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (activity.isExpired) RenewClickListener(action, activity).onClick(view) else activity.showOtpVerification(UNBLOCK)
    }

    private companion object {
        const val UNBLOCK = "U"
    }
}
