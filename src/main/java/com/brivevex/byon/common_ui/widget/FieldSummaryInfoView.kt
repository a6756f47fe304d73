/*
 * Shows a card holding a RecyclerView of field summaries, with loading and error siblings that the
 * state methods hide or show. showData and setItems each install a fresh adapter and make the list
 * the visible state. setLoading hides the other views only when turning loading on.
 */
package com.brivevex.byon.common_ui.widget

import ah.FieldInfoAdapter
import ah.FieldSummaryAdapter
import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.brivevex.byon.common_ui.models.FieldInfo
import com.brivevex.onemobileapp.R
import databinding.FieldSummaryInfoViewBinding
import utils.ViewUtils
import resource.show
import resource.hide

class FieldSummaryInfoView(
    context: Context,
    attrs: AttributeSet
) : ConstraintLayout(context, attrs) {

    /**
     * Passed to each FieldSummaryAdapter that showData builds, and no method here changes it.
     */
    private var isEnabled = true

    private lateinit var binding: FieldSummaryInfoViewBinding

    init {
        inflate(context, R.layout.view_field_summary_info, this)
        binding = FieldSummaryInfoViewBinding.bind(this)
    }

    fun setCardMargin(size: Int) {
        binding.apply {
            val params = cardContainer.layoutParams
            val margin = ViewUtils.toPx(cardContainer, size)
            (params as LayoutParams).setMargins(margin, margin, margin, margin)
            cardContainer.layoutParams = params
        }
    }

    fun setRecyclerNestedScrolledEnable(isEnabled: Boolean) {
        binding.rvTextFieldSummary.isNestedScrollingEnabled = isEnabled
    }

    fun showData(items: Map<String, String>) {
        with(binding) {
            errorView.hide()
            loadingView.hide()
            rvTextFieldSummary.show()
            rvTextFieldSummary.adapter = FieldSummaryAdapter(
                items,
                null,
                "",
                null,
                isEnabled
            )
        }
    }

    fun setItems(items: List<FieldInfo>) {
        val adapter = FieldInfoAdapter()
        with(binding) {
            errorView.hide()
            loadingView.hide()
            rvTextFieldSummary.show()
            rvTextFieldSummary.adapter = adapter

        }
        // Once the list is committed, rows 0 to items.size are marked changed so that they redraw
        // even where the diff sees no change.
        adapter.submitList(items) {
            adapter.notifyItemRangeChanged(0, items.size)
        }
    }

    fun setLoading(isShow: Boolean) {
        if (isShow) {
            binding.errorView.hide()
            binding.rvTextFieldSummary.hide()
        }
        // Passing false only hides the loading view, so a later showData or setItems call is what
        // brings the list back.
        binding.loadingView.visibility = if (isShow)
            VISIBLE
        else
            GONE
    }
}
