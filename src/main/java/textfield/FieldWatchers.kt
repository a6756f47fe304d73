package textfield

import android.text.Editable
import android.text.TextWatcher
import com.brivevex.byon.common_ui.widget.OneTextField
import java.math.BigDecimal
import java.text.NumberFormat
import kotlin.jvm.internal.Ref

/** Shared no-op parts of the field's watchers. */
abstract class AfterTextWatcher : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
}

/** A number field: anything but digits is dropped, and the digits go to [callback]. */
class NumberInputWatcher(
    private val field: OneTextField,
    private val callback: (String) -> Unit
) : AfterTextWatcher() {
    override fun afterTextChanged(s: Editable?) {
        val text = s?.toString().orEmpty()
        val digits = text.filter { it.isDigit() }
        if (digits != text) OneTextField.setTextWithoutWatcher(field, digits, this)
        callback(digits)
    }
}

/**
 * A decimal number typed on the phone keypad: digits with at most one [separator] (not first);
 * the cursor stays where the user typed ([cursorPosition] keeps it between edits).
 */
class DecimalInputWatcher(
    private val separator: String,
    private val callback: (String) -> Unit,
    private val field: OneTextField,
    private val cursorPosition: Ref.IntRef
) : AfterTextWatcher() {
    override fun afterTextChanged(s: Editable?) {
        val text = s?.toString().orEmpty()
        val builder = StringBuilder()
        var hasSeparator = false
        for (char in text) {
            when {
                char.isDigit() -> builder.append(char)
                separator.contains(char) && !hasSeparator && builder.isNotEmpty() -> {
                    builder.append(separator)
                    hasSeparator = true
                }
            }
        }
        val cleaned = builder.toString()
        if (cleaned != text) {
            val removed = text.length - cleaned.length
            OneTextField.setTextWithoutWatcher(field, cleaned, this)
            field.setSelection((cursorPosition.element + 1 - removed).coerceIn(0, cleaned.length))
        }
        cursorPosition.element = cleaned.length.coerceAtMost(field.text.length)
        callback(cleaned)
    }
}

/**
 * An amount after the field's currency ("IDR 1.500.000"): the digits are grouped with
 * [formatter], the prefix stays, and the plain digits go to [callback].
 */
class CurrencyWatcher(
    private val field: OneTextField,
    private val callback: (String) -> Unit,
    private val formatter: NumberFormat
) : AfterTextWatcher() {
    override fun afterTextChanged(s: Editable?) {
        val prefix = "${field.currency} "
        val text = s?.toString().orEmpty()
        val digits = text.removePrefix(prefix).filter { it.isDigit() }
        val formatted = prefix + if (digits.isEmpty()) "" else formatter.format(BigDecimal(digits))
        if (formatted != text) OneTextField.setTextWithoutWatcher(field, formatted, this)
        callback(digits)
    }
}
