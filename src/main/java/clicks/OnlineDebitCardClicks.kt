package clicks

import android.app.Activity
import android.view.View
import com.brivevex.byon.domain.model.BankCard
import com.brivevex.byon.ui.setting.card_management.onlinedebitcard.detail.OnlineDebitCardDetailActivity
import com.brivevex.byon.ui.setting.card_management.onlinedebitcard.detail.OnlineDebitCardDetailViewModel.Action
import com.brivevex.byon.ui.setting.card_management.onlinedebitcard.detail.change_sof.ChangeSOFActivity
import com.brivevex.byon.ui.setting.card_management.onlinedebitcard.detail.history.OnlineDebitCardTransactionHistoryActivity
import extensions.IntentFactory
import extensions.getParcelable

// The online debit card's menus that open its other screens. [action] is the number the screen
// gives each click; each of these listeners does one thing only.

/** "Change source of funds": another rupiah account for the card; the card is read again once it changed. */
class ChangeSofClickListener(private val action: Int, private val activity: OnlineDebitCardDetailActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        val intent = IntentFactory.create(activity, ChangeSOFActivity::class.java, ".card_data" to activity.cardData)
        activity.launchForResult(intent) { result ->
            val changed = result.data?.getParcelable(".cardData", BankCard::class.java)
            if (result.resultCode == SOF_CHANGED && changed != null) {
                activity.cardData = changed
                activity.statusChanged = true
                activity.viewModel.dispatch(Action.Load(changed))
            }
        }
    }

    private companion object {
        /** ChangeSOFActivity's result once the customer picked another account. */
        const val SOF_CHANGED = 33
    }
}

/** "Transaction history": the card's purchases. */
class HistoryClickListener(private val action: Int, private val activity: Activity) : View.OnClickListener {
    override fun onClick(view: View?) {
        val card = (activity as OnlineDebitCardDetailActivity).cardData
        activity.startActivity(IntentFactory.create(activity, OnlineDebitCardTransactionHistoryActivity::class.java, ".cardData" to card))
    }
}
