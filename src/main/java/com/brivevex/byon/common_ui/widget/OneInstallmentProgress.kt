/*
 * Shows an installment span as start and maturity titles with their dates, an optional tip, and a
 * progress bar. Each text property writes to and reads from its bound view, so the view holds no
 * state of its own beyond the binding. The only constructor takes an AttributeSet, so the view is
 * created through layout inflation.
 */
package com.brivevex.byon.common_ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.brivevex.onemobileapp.R
import databinding.OneInstallmentProgressBinding

class OneInstallmentProgress : ConstraintLayout {
    /**
     * This is bound once in the constructor, right after the layout is inflated into this view.
     */
    private val binding: OneInstallmentProgressBinding

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        inflate(context, R.layout.one_installment_progress_view, this)
        binding = OneInstallmentProgressBinding.bind(this)
    }

    var startTitle: String
        set(value) {
            binding.textStartDateTitle.text = value
        }
        get() = binding.textStartDateTitle.text.toString()

    var startDate: String
        set(value) {
            binding.textStartDateValue.text = value
        }
        get() = binding.textStartDateValue.text.toString()

    var endTitle: String
        set(value) {
            binding.textMaturityDateTitle.text = value
        }
        get() = binding.textMaturityDateTitle.text.toString()

    var endDate: String
        set(value) {
            binding.textMaturityDateValue.text = value
        }
        get() = binding.textMaturityDateValue.text.toString()

    var tipInfo: String
        set(value) {
            // An empty string hides the whole tip container, while the text is still stored in
            // tipInfo.
            binding.containerTipIndo.isVisible = value.isNotEmpty()
            binding.tipInfo.text = value
        }
        get() = binding.tipInfo.text.toString()

    fun updateProgress(max: Int, progress: Int) {
        // Only the pair (0, 0) hides the bar and returns early. For example, (10, 0) shows an
        // empty bar and (0, 5) shows the bar with max 0.
        val noProgress = max == 0 && progress == 0
        binding.progressBar.isGone = noProgress
        if (noProgress) return
        // Max is set before progress because ProgressBar clamps progress to the current max.
        binding.progressBar.max = max
        binding.progressBar.progress = progress
    }
}
