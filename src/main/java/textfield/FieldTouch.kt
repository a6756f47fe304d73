package textfield

import android.annotation.SuppressLint
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.brivevex.byon.common_ui.widget.OneTextField
import com.brivevex.onemobileapp.R

/** A field that takes no touches (its own screen fills it). */
class NoTouchListener : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean = true
}

/** A tap on the field's end icon goes to [listener]; other touches edit the field as usual. */
class IconTouchListener(
    private val field: OneTextField,
    private val listener: (View) -> Unit
) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        val editText = view as? TextView ?: return false
        val icon = editText.compoundDrawablesRelative[2] ?: editText.compoundDrawables[2] ?: return false
        val onIcon = event.x >= editText.width - editText.paddingEnd - icon.bounds.width()
        if (event.action == MotionEvent.ACTION_UP && onIcon && field.isEnabled) {
            listener(view)
            return true
        }
        return onIcon
    }
}

/** The password field's eye icon shows or hides the password. */
class PasswordToggleListener(private val field: OneTextField) : (View) -> Unit {
    override fun invoke(view: View) {
        val editText = view as? EditText ?: return
        val hidden = editText.transformationMethod is PasswordTransformationMethod
        editText.transformationMethod =
            if (hidden) HideReturnsTransformationMethod.getInstance() else PasswordTransformationMethod.getInstance()
        field.setEndDrawable(if (hidden) R.drawable.ic_eye else R.drawable.ic_eye_hidden, null)
        editText.setSelection(editText.text?.length ?: 0)
    }
}

/** The keyboard's Done closes it and leaves the field. */
class EditorActionListener(private val field: OneTextField) : TextView.OnEditorActionListener {
    override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        OneTextField.handleEditorAction(field, actionId, event)
        return false
    }
}
