/*
 * Dialog fragment showing a title, a message, an OK button and an optional close icon, all set
 * from constructor values once its view exists. OK dismisses and then runs positiveAction, while
 * the close icon only dismisses. Both paths reach onDismiss, so onDismissAction fires on either
 * dismissal but positiveAction fires only from OK.
 */
package co.renlevex.oneboarding.widget

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import co.renlevex.oneboarding.R
import co.renlevex.oneboarding.util.gone
import co.renlevex.oneboarding.util.setDefaultText
import co.renlevex.oneboarding.util.visible

class OneDialog(
    val title: String, val message: String,
    val showCloseButton: Boolean = true, val buttonText: String = "",
    val positiveAction: () -> Unit = {}, val onDismissAction: () -> Unit = {}
) : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.dialog_back_view, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val dialogTitleTextView = requireView().findViewById<TextView>(R.id.dialog_title)
        dialogTitleTextView?.let {
            it.text = title
            // A blank title, including one made only of whitespace, hides the title view instead
            // of leaving an empty gap.
            it.visibility = if (title.isBlank()) View.GONE else View.VISIBLE
        }

        val dialogContentView = requireView().findViewById<TextView>(R.id.dialog_content)
        dialogContentView?.text = message

        val okButton = requireView().findViewById<Button>(R.id.ok_btn)
        okButton?.let { okButton ->
            okButton.text = buttonText.setDefaultText(getString(R.string.ok))
            okButton.setOnClickListener {
                // Because dismissal comes first, the same tap that runs positiveAction also
                // triggers onDismissAction.
                dialog?.dismiss()
                positiveAction.invoke()
            }
        }

        val closeView = requireView().findViewById<ImageView>(R.id.close_img)
        closeView?.let { closeImageView ->
            if (showCloseButton) {
                closeImageView.visible()
            } else {
                closeImageView.gone()
            }
            closeImageView.setOnClickListener {
                dialog?.dismiss()
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissAction.invoke()
    }
}
