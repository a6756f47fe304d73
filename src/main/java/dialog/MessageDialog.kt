package dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/**
 * A message with up to two buttons and a link-like third choice ([urlText]); each runs its
 * listener. Closing it (the close button, or outside it when [showCloseButton]) runs
 * [dismissListener].
 */
class MessageDialog : DialogFragment() {

    enum class Type { MESSAGE }

    var type: Type = Type.MESSAGE
        private set
    var middleText: String = ""
    var bottomText: String = ""
    var firstButtonText: String = ""
    var secondButtonText: String = ""
    var urlText: String = ""
    var firstButtonListener: FirstButtonListener? = null
    var secondButtonListener: SecondButtonListener? = null
    var urlTextListener: UrlTextListener? = null
    var dismissListener: DismissListener? = null
    var showCloseButton: Boolean = false

    fun setType(type: Type) {
        this.type = type
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        isCancelable = showCloseButton
        return AlertDialog.Builder(requireContext()).apply {
            if (middleText.isNotEmpty()) setTitle(middleText)
            if (bottomText.isNotEmpty()) setMessage(bottomText)
            if (firstButtonText.isNotEmpty()) setPositiveButton(firstButtonText) { _, _ -> firstButtonListener?.invoke() }
            if (secondButtonText.isNotEmpty()) setNegativeButton(secondButtonText) { _, _ -> secondButtonListener?.invoke() }
            if (urlText.isNotEmpty()) setNeutralButton(urlText) { _, _ -> urlTextListener?.invoke() }
            setOnCancelListener { dismissListener?.invoke() }
        }.create()
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        dismissListener?.invoke()
    }
}

/** The dialog's first button: runs [action]. */
class FirstButtonListener(private val action: () -> Unit) : () -> Unit {
    override fun invoke() = action()
}

/** The dialog's second button: runs [action]. */
class SecondButtonListener(private val action: () -> Unit) : () -> Unit {
    override fun invoke() = action()
}

/** The dialog's link text: runs [action]. */
class UrlTextListener(private val action: () -> Unit) : () -> Unit {
    override fun invoke() = action()
}

/** Closing the dialog: lets it go. */
class DismissListener(private val dialog: DialogFragment) : () -> Unit {
    override fun invoke() = dialog.dismissAllowingStateLoss()
}

/** The link text's choice: runs [onUrlTextClick] (the action the error calls for). */
class UrlTextAction(private val context: Context, private val onUrlTextClick: () -> Unit) : () -> Unit {
    override fun invoke() = onUrlTextClick()
}
