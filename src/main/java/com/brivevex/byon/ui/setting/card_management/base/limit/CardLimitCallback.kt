package com.brivevex.byon.ui.setting.card_management.base.limit

/** The limit screen's toolbar back button: leaves the screen. */
class CardLimitCallback(private val activity: BaseCardLimitActivity) : () -> Unit {
    override fun invoke() {
        activity.onBackPressedDispatcher.onBackPressed()
    }
}
