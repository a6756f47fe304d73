package resource

import android.text.Editable
import android.text.TextWatcher

/** Hands a search field's text, after each change, to [onSearch] and then to [onTextChanged]. */
class SearchTextWatcher(
    private val onSearch: (String) -> Unit,
    private val onTextChanged: (String) -> Unit
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
    override fun afterTextChanged(s: Editable?) {
        val value = s?.toString().orEmpty()
        onSearch(value)
        onTextChanged(value)
    }
}
