package fh

import com.brivevex.byon.common_ui.models.InputDialogResult
import com.brivevex.onemobileapp.R

/** A form's details: left empty they are optional, but once typed they must say something. */
object ValidationCallback : (String) -> InputDialogResult {
    override fun invoke(text: String): InputDialogResult =
        if (text.isEmpty() || text.isNotBlank()) InputDialogResult()
        else InputDialogResult(isValid = false, errorMessage = R.string.feedback_details_blank)
}
