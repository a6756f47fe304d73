package listeners

import android.view.View
import com.brivevex.byon.ui.setting.card_management.onlinedebitcard.detail.OnlineDebitCardDetailActivity
import com.brivevex.byon.ui.setting.card_management.onlinedebitcard.detail.OnlineDebitCardDetailViewModel.Action

// The online debit card's menus. [action] is the number the screen gives each click; each of
// these listeners does one thing only.

/** "Block card": blocking is confirmed with the transaction PIN. */
class BlockCardClickListener(private val action: Int, private val activity: OnlineDebitCardDetailActivity) : View.OnClickListener {
    override fun onClick(view: View?) = activity.showOtpVerification(BLOCK)

    private companion object {
        const val BLOCK = "B"
    }
}

/** "Change card": a new online debit card in place of this one, its replacement fee told first. */
class ChangeCardClickListener(private val action: Int, private val activity: OnlineDebitCardDetailActivity) : View.OnClickListener {
    override fun onClick(view: View?) = activity.viewModel.dispatch(Action.ChangeCard)
}

/** "Change limit": the card's e-commerce and recurring limits, within the bank's terms. */
class ChangeLimitClickListener(private val action: Int, private val activity: OnlineDebitCardDetailActivity) : View.OnClickListener {
    override fun onClick(view: View?) = activity.viewModel.dispatch(Action.ChangeLimit)
}
