/*
 * Builds a feedback form with a title, an optional description, a card of selectable chips and a
 * free-text field below. Layout inflation in init comes before the first read of the lazy binding,
 * and the text field gets its maximum length of 500 and its validator there. Callers fill the form
 * through setContent and read back the typed text and the selected chip indexes.
 */
package com.brivevex.byon.common_ui.widget.chip_form_view

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.brivevex.byon.common_ui.models.ChipData
import com.brivevex.onemobileapp.R
import fh.FormBindingInitializer
import fh.ValidationCallback
import og.FooterDefaults

/**
 * Chip selection form view with editText underneath for additional detail
 *
 */
class ChipFormView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {

    private val binding: FooterDefaults by lazy(FormBindingInitializer(this))

    init {
        inflate(context, R.layout.chip_form_view, this)
        binding.feedbackEditText.apply {
            setMaxLength(500)
            setupInput()
            setValidator(ValidationCallback)
        }
    }

    fun getFeedbackDetails() = binding.feedbackEditText.getText()

    fun getIndexSelectedChipList() = binding.chipSelectionView.indexSelectedChipList

    fun setContent(title: String, description: String, chipDataList: List<ChipData>) {
        binding.apply {
            titleTextView.text = title
            formDescriptionTextView.isVisible = description.isNotEmpty()
            formDescriptionTextView.text = description
            chipSelectionView.isVisible = chipDataList.isNotEmpty()
            // With an empty chip list the card and the chip list are hidden together, leaving only
            // the title and description.
            containerCardView.isVisible = chipDataList.isNotEmpty()
            chipSelectionView.setChips(chipDataList, true, true, { _: Int -> })
        }
    }
}
