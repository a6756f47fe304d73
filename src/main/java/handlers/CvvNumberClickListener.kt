package handlers

import android.view.View
import cardcredential.CardDetail
import com.brivevex.byon.ui.setting.card_management.shared.credential.CredentialCardActivity
import com.brivevex.byon.ui.setting.card_management.onlinedebitcard.detail.OnlineDebitCardDetailActivity
import extensions.IntentFactory

/**
 * The online debit card's "CVV number" menu: the card's credentials (number, expiry, CVV) as the
 * bank last answered them. [action] is the number the screen gives its clicks; this one only opens them.
 */
class CvvNumberClickListener(private val action: Int, private val activity: OnlineDebitCardDetailActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        val card = activity.viewModel.card.takeIf { it.number.isNotEmpty() } ?: activity.cardData
        val detail = CardDetail(
            title = card.name, subTitle = card.linkedInfo.bankAccountNumber, cardNumber = card.number,
            expiryDate = card.expiration.expireInShortenPeriodFormat, cvv = card.cvv
        )
        activity.startActivity(
            IntentFactory.create(activity, CredentialCardActivity::class.java, ".card_detail" to detail, ".is_show_phone_number" to false)
        )
    }
}
