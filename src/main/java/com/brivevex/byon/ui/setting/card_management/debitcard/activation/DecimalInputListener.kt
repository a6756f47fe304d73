package com.brivevex.byon.ui.setting.card_management.debitcard.activation

/** The last four digits typed on the card activation screen. */
class DecimalInputListener(private val activity: DebitCardInputExpiredDateActivity) : (String) -> Unit {
    override fun invoke(digits: String) = activity.viewModel.onLastFourDigits(digits)
}
