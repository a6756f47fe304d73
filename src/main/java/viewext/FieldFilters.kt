package viewext

import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.widget.EditText

/** The input filters the app's text fields use. */
object CardNumberFilters {
    /** A text field's default: letters, digits, spaces and plain punctuation; other characters (emoji, symbols) are dropped. */
    val DEFAULT = InputFilter { source, start, end, _, _, _ ->
        val kept = source.subSequence(start, end).filter { it.isLetterOrDigit() || it.isWhitespace() || it in DEFAULT_PUNCTUATION }
        if (kept.length == end - start) null else kept
    }

    /** Letters, digits and spaces only. */
    val CUSTOM = InputFilter { source, start, end, _, _, _ ->
        val kept = source.subSequence(start, end).filter { it.isLetterOrDigit() || it == ' ' }
        if (kept.length == end - start) null else kept
    }

    /** Digits only. */
    val digitsOnly: Array<InputFilter> = arrayOf(InputFilter { source, start, end, _, _, _ ->
        val kept = source.subSequence(start, end).filter { it.isDigit() }
        if (kept.length == end - start) null else kept
    })

    /** A card's last four digits: digits only, four at most. */
    val lastFourDigit: Array<InputFilter> = digitsOnly + InputFilter.LengthFilter(4)

    private const val DEFAULT_PUNCTUATION = ".,-/'&()@:"
}

/** Runs [callback] after each change of the text. */
fun EditText.addTextChangedCallback(callback: (Editable?) -> Unit) {
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        override fun afterTextChanged(s: Editable?) = callback(s)
    })
}
