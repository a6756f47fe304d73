package textfield

import android.app.Activity
import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.AppCompatEditText
import com.brivevex.byon.common_ui.widget.OneTextField
import com.brivevex.byon.common_ui.widget.keyboard.KeyboardView

/** The extra action a keypad-attached field runs on a touch; the plain field has none. */
object AdditionalFocusListener : () -> Unit {
    override fun invoke() = Unit
}

/** A touch on a keypad-attached field opens the app's keypad in place of the system keyboard. */
class KeyboardTouchListener(
    private val additionalFocusListener: () -> Unit,
    private val field: OneTextField,
    private val keyboardView: KeyboardView,
    private val activity: Activity,
    private val amountInputEditText: AppCompatEditText
) : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        OneTextField.handleKeyboardTouch(additionalFocusListener, field, keyboardView, activity, amountInputEditText, view, event)
        return true
    }
}

/** The field took focus: the keypad shows and the system keyboard stays closed. */
class KeyboardFocusHandler(
    private val keyboardView: KeyboardView,
    private val activity: Activity,
    private val amountInputEditText: AppCompatEditText,
    private val field: OneTextField
) : (View) -> Unit {
    override fun invoke(view: View) {
        keyboardView.visibility = View.VISIBLE
        keyboardView.isEnabled = true
        (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(view.windowToken, 0)
        amountInputEditText.setSelection(field.text.length)
    }
}

/** The field lost focus: the keypad goes away. */
class KeyboardHideHandler(private val keyboardView: KeyboardView) : () -> Unit {
    override fun invoke() {
        keyboardView.visibility = View.GONE
        keyboardView.isEnabled = false
    }
}

class FocusChangeListener(
    private val keyboardHideHandler: () -> Unit,
    private val keyboardFocusHandler: (View) -> Unit
) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        if (hasFocus) keyboardFocusHandler(view) else keyboardHideHandler()
    }
}

/**
 * The keypad's keys edit the field at its cursor: "done" (16) closes the keypad, delete removes
 * the character before the cursor, 58 types "000", "." types a point and any other key its
 * character.
 */
class KeyboardActionListener(
    private val amountInputEditText: AppCompatEditText,
    private val field: OneTextField
) : KeyboardView.OnKeyboardActionListener {
    override fun onPress() = Unit
    override fun onRelease() = Unit
    override fun swipeLeft() = Unit
    override fun swipeRight() = Unit

    override fun onKey(keyCodes: IntArray?, primaryCode: Int) {
        val editable = amountInputEditText.text ?: return
        val start = amountInputEditText.selectionStart.coerceAtLeast(0)
        when (primaryCode) {
            KEY_DONE -> {
                // Losing focus hides the keypad (FocusChangeListener).
                amountInputEditText.clearFocus()
                field.clearFocus()
            }
            android.inputmethodservice.Keyboard.KEYCODE_CANCEL -> editable.clear()
            android.inputmethodservice.Keyboard.KEYCODE_DELETE -> if (start > 0) editable.delete(start - 1, start)
            KEY_THOUSAND -> editable.insert(start, "000")
            else -> editable.insert(start, primaryCode.toChar().toString())
        }
    }

    private companion object {
        const val KEY_DONE = 16
        const val KEY_THOUSAND = 58
    }
}
