/*
 * An amount field that takes input from an in-app KeyboardView keypad instead of the system
 * keyboard and rewrites what is typed as a grouped, locale-formatted number. attachKeyboard wires
 * the keypad: key presses edit whichever AmountInputEditText holds focus, and touch and focus
 * changes show or hide the keypad. While the field is focused, AmountTextWatcher reformats each
 * change through formatAmount and checks it against maxLength, decimalPlaces and
 * strictDecimalPlaces. It writes the result back through updateText and falls back to
 * previousValue when the input is rejected. cursorPosition is updated by a listener added in
 * attachKeyboard, and updateText uses it to put the cursor at the end after each rewrite.
 */
package com.brivevex.byon.common_ui.view.edittext

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.inputmethodservice.Keyboard
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.appcompat.widget.AppCompatEditText
import com.brivevex.byon.common_ui.widget.keyboard.KeyboardView
import com.brivevex.onemobileapp.R
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import resource.AmountSanitizer
import com.brivevex.byon.common_ui.widget.keyboard.AmountKeyboard

class AmountInputEditText(
    context: Context,
    attributeSet: AttributeSet?,
) : AppCompatEditText(context, attributeSet, R.attr.editTextStyle) {

    init {
        hint = "0"
        // The accepted characters come from the amount_digit string resource.
        keyListener = DigitsKeyListener.getInstance(this.context.getString(R.string.amount_digit))
    }

    /**
     * Set by attachKeyboard; until then hideKeyboardView returns false.
     */
    private var keyboardView: KeyboardView? = null

    /**
     * Checks for either ',' or '.' regardless of locale; a null sequence or an index outside it
     * gives false.
     */
    fun isSeparatorAt(sequence: CharSequence?, index: Int): Boolean {
        return (sequence?.getOrNull(index) == ',' || sequence?.getOrNull(index) == '.')
    }

    /**
     * Returns true only when the keypad was visible. clearFocus also runs the focus listener from
     * attachKeyboard, which hides and disables the keypad before it is set GONE here.
     */
    fun hideKeyboardView() : Boolean {
        return keyboardView?.run {
            if (visibility == View.VISIBLE) {
                this@AmountInputEditText.clearFocus()
                visibility = View.GONE
                true
            } else {
                false
            }
        } ?: false
    }

    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        // For the back key the result of hideKeyboardView is always returned, so super is not
        // reached. A first event hides a visible keypad and returns true; a later one finds it
        // gone and returns false.
        if (event?.keyCode == KeyEvent.KEYCODE_BACK) {
            hideKeyboardView().also {
                return it
            }
        }
        return super.dispatchKeyEvent(event)
    }

    /**
     * Attached only while the field has focus (see onFocusChanged), so text set while unfocused is
     * not reformatted.
     */
    private val textWatcher = AmountTextWatcher(this)

    /**
     * Upper limit on integer digits, counted in onTextChanged with separators removed.
     */
    var maxLength: Int = 12
    /**
     * When false, input with more than decimalPlaces decimal digits is rejected in onTextChanged;
     * when true, formatAmount cuts or rounds such digits instead.
     */
    var strictDecimalPlaces = true

    /**
     * Maximum decimal digits shown. isClearError treats 2 specially and every other value as four.
     */
    var decimalPlaces: Int = 2
    /**
     * Chooses between truncating to decimalPlaces with RoundingMode.DOWN and letting DecimalFormat
     * round the parsed double.
     */
    var allowRoundAmount = true
    /**
     * Read by updateText to place the cursor. It starts at the text length at construction and is
     * reset to the new length by the listener added in attachKeyboard.
     */
    var cursorPosition: Int = this.length()

    /**
     * Both separators come from the default locale when the view is created, e.g. '.' and ',' in
     * an English locale.
     */
    val decimalSeparator = (DecimalFormatSymbols.getInstance(Locale.getDefault()).decimalSeparator).toString()
    private val groupingSeparator = (DecimalFormatSymbols.getInstance(Locale.getDefault()).groupingSeparator).toString()

    /** The form the amount fields call: the keypad with no extra focus action (the one [config] there is). */
    @Suppress("UNUSED_PARAMETER")
    fun attachKeyboard(keyboard: AmountKeyboard, keyboardView: KeyboardView, fragmentActivity: Activity, config: vg.KeyboardConfig) =
        attachKeyboard(keyboard, keyboardView, fragmentActivity) {}

    /**
     * Installs the key handler and the touch and focus listeners, and suppresses the system
     * keyboard for the window and this field. It also stores keyboardView, which hideKeyboardView
     * needs.
     */
    fun attachKeyboard(keyboard: AmountKeyboard, keyboardView: KeyboardView, activity: Activity, additionalFocusListener : () -> Unit) {
        keyboardView.keyboard = keyboard
        val thisEditText = this

        keyboardView.onKeyboardActionListener = object : KeyboardView.OnKeyboardActionListener{
            override fun onPress() {}

            override fun onRelease() {}

            override fun onKey(keyCodes: IntArray?, primaryCode: Int) {
                // The focused view is looked up on each key, so a keypad shared by several amount
                // fields edits whichever holds focus. Code 16, however, always hides through this
                // field.
                val focusView = rootView.findFocus()
                // only edits the focused amount field
                if (focusView is AmountInputEditText) {
                    val editable = focusView.text
                    // Inserts go at selectionStart without removing a selected range, and each
                    // edit runs the focused field's text watchers, which reformat the result.
                    val start = focusView.selectionStart

                    when (primaryCode) {
                        16 -> thisEditText.hideKeyboardView()
                        Keyboard.KEYCODE_CANCEL ->
                            editable?.clear()
                        Keyboard.KEYCODE_DELETE -> {
                            // With the cursor at the start nothing is deleted.
                            if (start > 0) {
                                editable?.delete(start - 1, start)
                            }
                        }
                        58 -> {
                            // The watcher then regroups the result, e.g. 12 becomes 12,000 in an
                            // English locale.
                            editable?.insert(start, "000")
                        }
                        59 -> {
                            // do nothing
                        }
                        46 -> {
                            editable?.insert(start, ".")
                        }
                        else -> {
                            // Any other code is inserted as the character with that code value.
                            editable?.insert(start, primaryCode.toChar().toString())
                        }
                    }
                }
            }

            override fun swipeLeft() {}

            override fun swipeRight() {}
        }

        // Keeps the system keyboard hidden for the whole activity window.
        activity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        keyboardView.isPreviewEnabled = false

        this.setOnTouchListener { view, _ ->
            // A tap shows the amount keypad instead of the system keyboard.
            additionalFocusListener()
            keyboardView.visibility = View.VISIBLE
            keyboardView.isEnabled = true
            (activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager)
                .hideSoftInputFromWindow(view.windowToken, 0)
            thisEditText.requestFocus()
            // Returning false leaves the touch to the EditText's own handling, so it still places
            // the cursor.
            false
        }

        val enterFocus: (View) -> Unit = { editText ->
            keyboardView.visibility = View.VISIBLE
            keyboardView.isEnabled = true
            (activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager)
                .hideSoftInputFromWindow(editText.windowToken, 0)
        }

        val leaveFocus = {
            keyboardView.visibility = GONE
            keyboardView.isEnabled = false
        }

        // Gaining focus shows and enables the keypad and hides any system keyboard; losing focus
        // hides and disables the keypad.
        this.onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
            if (hasFocus) enterFocus(view) else leaveFocus()
        }

        // Stays attached for the view's life, unlike AmountTextWatcher, so it still runs during
        // updateText's setText.
        this.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // The formatted amount keeps the cursor at its end.
                cursorPosition = s?.length ?: 0
            }
        })
        inputType = InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
        // Focus no longer opens the system keyboard; the keypad takes its place.
        showSoftInputOnFocus = false
        this.keyboardView = keyboardView
    }

    /**
     * Gaining focus attaches the formatter and clears a field whose text is empty, only the
     * decimal separator, or the separator followed by 0 (e.g. .0); any other text is kept.
     */
    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect)
        if (focused) {
            addTextChangedListener(textWatcher)
        } else {
            removeTextChangedListener(textWatcher)
        }

        if (focused) {
            if (!this.text.toString().isEmpty()) {
                if (!(this.text.toString() == decimalSeparator || this.text.toString() == (decimalSeparator + "0"))) {
                    return
                }
            }
            // The watcher is already attached here, but onTextChanged returns at once for empty
            // text, so clearing does not reformat.
            this.setText("")
        }
    }

    /**
     * Rewrites the text after each change, detaching itself in updateText so its own rewrite does
     * not trigger it again.
     */
    inner class AmountTextWatcher(private val editText: EditText) : TextWatcher {

        /**
         * Used for text without a decimal separator, e.g. 1234567 becomes 1,234,567 in an English
         * locale.
         */
        private val integerFormatter = DecimalFormat("#,###.###", DecimalFormatSymbols(Locale.getDefault()))
        /**
         * Last accepted formatted text, shown again when input is rejected; null until the first
         * accepted change.
         */
        private var previousValue : String? = null

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            if (s.endsWith(groupingSeparator)) {
                s.dropLast(1)
            }
        }

        @SuppressLint("DefaultLocale")
        override fun afterTextChanged(editable: Editable) {
            if (editText.toString().endsWith(groupingSeparator)) {
                editable.toString().dropLast(1)
            }
        }

        /**
         * Expects text with grouping separators already removed. A second decimal separator is
         * removed by dropping the last character, e.g. 1.2. becomes 1.2.
         */
        fun formatAmount (amountText: String): String {
            if (!amountText.contains(decimalSeparator)) {
                val value = BigDecimal(amountText)
                var formatted = integerFormatter.format(value)
                return formatted
            } else {
                var separatorCount = 0
                amountText.forEach { if (it.toString() == decimalSeparator) separatorCount++ }
                val newFormattedText = if (separatorCount > 1) amountText.dropLast(1) else amountText
                if (newFormattedText == decimalSeparator) {
                    return ""
                }
                val parsed = try {
                    AmountSanitizer.sanitize(newFormattedText).toDouble()
                } catch (e: Exception) {
                    0.0
                }
                var decimalPartFormat = ""
                if (newFormattedText != "0") {
                    val decimalStartIndex = newFormattedText.indexOf(decimalSeparator, 0, false)
                    // For 1234.5 this is 1, giving pattern #,##0.0 and 1,234.5. For 1234. it is 0,
                    // and the pattern #,##0. keeps the separator shown, giving 1,234., so typing
                    // can continue.
                    val decimalLength = newFormattedText.length - decimalStartIndex - 1
                    val builder = StringBuilder()
                    for (i in 0 until decimalLength) {
                        if (i < decimalPlaces) {
                            builder.append("0")
                        } else {
                            break
                        }
                    }
                    decimalPartFormat = builder.toString()
                }
                val pattern = "#,##0.".plus(decimalPartFormat)
                val decimalFormatter = DecimalFormat(pattern, DecimalFormatSymbols(Locale.getDefault()))
                if (allowRoundAmount) {
                    val decimalValue = BigDecimal.valueOf(parsed)
                    // RoundingMode.DOWN truncates: with decimalPlaces 2, a parsed 1.239 becomes
                    // 1.23, while the else branch lets DecimalFormat round it to 1.24.
                    val scaledValue = decimalValue.setScale(decimalPlaces, RoundingMode.DOWN)

                    return decimalFormatter.format(scaledValue)
                } else {
                    return decimalFormatter.format(parsed)
                }
            }
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            var charSeq = ""
            val sequence = s.toString()
            // Empty text returns here, so clearing the field with setText("") is never
            // reformatted.
            if (sequence == charSeq) {
                return
            }

            // a trailing grouping separator is turned into the decimal separator
            if (sequence.endsWith(groupingSeparator)) {
                charSeq = sequence.substring(0, sequence.length - 1) + decimalSeparator
            } else {
                charSeq = sequence
            }

            val decimalSeparator = decimalSeparator

            // True for the decimal separator alone or for zero with exactly two decimal zeros
            // (decimalPlaces 2) or four (any other value); such text empties the field.
            fun isClearError(sequence: String): Boolean {
                return if (sequence != decimalSeparator) {
                    if (decimalPlaces == 2) {
                        sequence == ("0" + decimalSeparator + "00")
                    } else {
                        sequence == ("0" + decimalSeparator + "0000")
                    }
                } else {
                    true
                }
            }

            if (isClearError(charSeq)) {
                updateText("")
                return
            }

            // Counts only integer digits of the raw text, with every non-digit
            // removed; this is what maxLength limits.
            val integerPlaces = sequence.substringBefore(decimalSeparator, sequence).replace(Regex("\\D"), "")

            // grouping separators are removed before formatting
            charSeq = Regex("[$groupingSeparator]").replace(charSeq, "")
            var formatted = formatAmount(charSeq)
            // The first branch restores previousValue, e.g. with maxLength 12 a 13th integer digit
            // puts back the last accepted text.
            when {
                // check length with max length
                integerPlaces.length > maxLength
                || charSeq == previousValue && formatted != "0"
                || charSeq.isEmpty() -> {
                    updateText(previousValue ?: "")
                }

                // Only reached when strictDecimalPlaces is false; too many decimals restore the
                // previous formatted value as it was shown.
                !strictDecimalPlaces
                && charSeq.contains(decimalSeparator)
                && charSeq.length - (charSeq.indexOf(decimalSeparator)) - 1 > decimalPlaces -> {
                    // try to prevent input over max decimal places
                    // but if less than max, let it pass.
                    formatted = previousValue ?: ""
                    updateText(formatted)
                }

                else -> {
                    // Only here is previousValue updated, so a rejected edit never becomes the
                    // fallback.
                    previousValue = formatted
                    updateText(formatted)
                }
            }
        }

        /**
         * The watcher is removed around setText so the rewrite does not re-enter onTextChanged.
         * During setText the attachKeyboard listener sets cursorPosition to the new length, so the
         * cursor ends at the text's end.
         */
        private fun updateText(str: String) {
            editText.removeTextChangedListener(this)
            editText.setText(str)
            setSelection(cursorPosition)
            editText.addTextChangedListener(this)
        }
    }

    companion object {
        const val INITIAL_VALUE = 0
    }

    /**
     * Disabling also makes the field unfocusable and hides its cursor; enabling restores all
     * three.
     */
    fun setEnable(enabled: Boolean) {
        this.isFocusable = enabled
        this.isEnabled = enabled
        this.isCursorVisible = enabled
    }
}
