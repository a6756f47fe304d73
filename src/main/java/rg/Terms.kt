package rg

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.brivevex.byon.common_ui.models.Button
import com.brivevex.byon.common_ui.models.MenuItem
import jh.BenefitListType

/**
 * Shows a sheet of terms: a title, a subtitle, one entry per item (its title, description and
 * note), a closing line and one button that closes it.
 */
fun FragmentManager.showTerms(
    dialogType: BenefitListType,
    title: String,
    subtitle: String,
    content: List<MenuItem>,
    bottomContent: String,
    ctaButton: Button,
) {
    TermsDialogFragment().apply {
        arguments = bundleOf(
            TermsDialogFragment.TITLE to title,
            TermsDialogFragment.SUBTITLE to subtitle,
            TermsDialogFragment.CONTENT to ArrayList(content),
            TermsDialogFragment.BOTTOM to bottomContent,
            TermsDialogFragment.BUTTON to ctaButton,
        )
    }.show(this, dialogType.name)
}

class TermsDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        @Suppress("DEPRECATION")
        val content = args.getParcelableArrayList<MenuItem>(CONTENT).orEmpty()
        @Suppress("DEPRECATION")
        val button = args.getParcelable<Button>(BUTTON) ?: Button()
        val text = buildString {
            args.getString(SUBTITLE).orEmpty().takeIf { it.isNotBlank() }?.let { append(it).append("\n\n") }
            content.forEach { item ->
                listOf(item.menu.title, item.menu.description, item.menu.note)
                    .filter { it.isNotBlank() }
                    .forEach { append(it).append('\n') }
                append('\n')
            }
            append(args.getString(BOTTOM).orEmpty())
        }.trim()
        return AlertDialog.Builder(requireContext())
            .setTitle(args.getString(TITLE))
            .setMessage(text)
            .setPositiveButton(button.title) { _, _ -> dismiss() }
            .create()
    }

    companion object {
        const val TITLE = ".title"
        const val SUBTITLE = ".subtitle"
        const val CONTENT = ".content"
        const val BOTTOM = ".bottomContent"
        const val BUTTON = ".ctaButton"
    }
}
