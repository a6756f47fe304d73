package jw

import com.brivevex.byon.ui.setting.card_management.debitcard.activation.DebitCardInputExpiredDateActivity

/** The card header's back button on the card activation screen: leaves it. */
class CardHeaderClickAction(private val activity: DebitCardInputExpiredDateActivity) : () -> Unit {
    override fun invoke() = activity.onBackPressedDispatcher.onBackPressed()
}
