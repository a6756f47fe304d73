package com.brivevex.byon.common_ui.widget

import android.content.Context
import android.text.InputFilter
import android.text.InputType
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.widget.doAfterTextChanged
import com.brivevex.byon.common_ui.models.InputDialogResult

/**
 * Free text of several lines (a form's details): its length is capped, and what is typed is
 * checked by the validator, whose error shows on the field.
 */
class OneTextArea(context: Context, attrs: AttributeSet?) : AppCompatEditText(context, attrs) {

    private var validator: (String) -> InputDialogResult = { InputDialogResult() }

    fun setMaxLength(length: Int) {
        filters = arrayOf(InputFilter.LengthFilter(length))
    }

    fun setupInput() {
        inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE or
            InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
        gravity = Gravity.TOP or Gravity.START
        minLines = MIN_LINES
        doAfterTextChanged { validate() }
    }

    fun setValidator(validator: (String) -> InputDialogResult) {
        this.validator = validator
    }

    private fun validate() {
        val result = validator(text.toString())
        error = if (result.isValid) null else context.getString(result.errorMessage, result.argument)
    }

    private companion object {
        const val MIN_LINES = 4
    }
}
