package resource

import android.app.Activity
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.chaos.view.PinView

/** Once every box of the PIN view is filled, [onComplete] gets the code. */
fun PinView.handleValueChange(onComplete: (String) -> Unit) {
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        override fun afterTextChanged(s: Editable?) {
            val code = s?.toString().orEmpty()
            if (code.length == itemCount) onComplete(code)
        }
    })
}

/** Closes the system keyboard, whichever view of the screen has it. */
fun Activity.dismissKeyboard() {
    val view = currentFocus ?: View(this)
    (getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(view.windowToken, 0)
}
