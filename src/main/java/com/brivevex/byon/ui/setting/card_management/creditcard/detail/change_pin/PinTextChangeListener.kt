package com.brivevex.byon.ui.setting.card_management.creditcard.detail.change_pin

import com.brivevex.byon.common_ui.widget.OneTextField
import com.brivevex.onemobileapp.R

/** Typing in either PIN field of [activity] clears the errors the last check left on both. */
class PinTextChangeListener(private val activity: CreditCardChangePINActivity) : (String) -> Unit {
    override fun invoke(text: String) {
        activity.findViewById<OneTextField>(R.id.new_pin_field)?.setErrorText("")
        activity.findViewById<OneTextField>(R.id.confirm_pin_field)?.setErrorText("")
    }
}
