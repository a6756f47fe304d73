package com.brivevex.byon.common_ui.widget.keyboard

import android.content.Context
import android.inputmethodservice.Keyboard
import com.brivevex.onemobileapp.R

/**
 * The amount keypad's keys (res/xml/amount_keyboard_byon.xml): the digits, "000", the decimal
 * point (46), delete (Keyboard.KEYCODE_DELETE) and "done" (16), which hides the keypad.
 */
class AmountKeyboard(context: Context) : Keyboard(context, R.xml.amount_keyboard_byon)
