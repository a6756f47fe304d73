/*
 * Shows a card with a three-column grid of forex rate items, a rate information line and a see-all
 * link. Callers push data with setForexData and switch between a loading placeholder and the
 * content with setLoading. The whole card hides itself when the item list is empty.
 */
package com.brivevex.byon.common_ui.widget

import com.brivevex.byon.common_ui.widget.ForexTableAdapter as SofType
import android.content.Context
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import com.brivevex.onemobileapp.R
import databinding.ForexTableCardViewBinding

class ForexTableCardView(
    context: Context,
    attrs: AttributeSet,
) : ConstraintLayout(context, attrs) {

    /**
     * Bound lazily on first use, which comes after init has inflated the layout, so the child
     * views it looks up already exist.
     */
    private val binding by lazy { ForexTableCardViewBinding.bind(this) }
    private val adapter = SofType()

    init {
        inflate(context, R.layout.forex_table_card_view, this)
    }

    fun setOnSeeAllClickListener(onClickListener: (View) -> Unit) {
        binding.seeAllTextView.setOnClickListener { onClickListener(it) }
    }

    fun setForexData(rateInformation: String, _forexList: List<RateInformationItem>) {
        adapter.items = _forexList
        adapter.updateCount(_forexList.size)
        binding.apply {
            with(forexRecyclerView) {
                // The RecyclerView is set up again on every call. For example, seven items lay out
                // as rows of three, three and one.
                itemAnimator = null
                layoutManager = GridLayoutManager(context, 3)
                adapter = this@ForexTableCardView.adapter
            }
            rateInformationTextView.text = rateInformation
            root.isVisible = _forexList.isNotEmpty()
        }
    }

    fun setLoading(isLoading: Boolean) {
        binding.apply {
            loadingLayout.isVisible = isLoading
            tableForexCardView.isVisible = !isLoading
            sectionTitleTextView.isVisible = !isLoading
            seeAllTextView.isVisible = !isLoading
        }
    }

    fun setRightSectionText(text: SpannableStringBuilder) {
        binding.seeAllTextView.text = text
    }
}
