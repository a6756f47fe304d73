package actions

import android.view.View
import com.brivevex.byon.ui.setting.card_management.onlinedebitcard.detail.OnlineDebitCardDetailActivity
import com.brivevex.byon.ui.setting.card_management.onlinedebitcard.detail.OnlineDebitCardDetailViewModel.Action

/**
 * The online debit card's "Renew card": judged, and told, on the card as the bank last answered
 * it. [action] is the number the screen gives its clicks; this one only asks for the renewal.
 */
class RenewClickListener(private val action: Int, private val activity: OnlineDebitCardDetailActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        activity.viewModel.card.takeIf { it.number.isNotEmpty() }?.let { activity.cardData = it }
        activity.viewModel.dispatch(Action.Renew(activity.cardData))
    }
}
