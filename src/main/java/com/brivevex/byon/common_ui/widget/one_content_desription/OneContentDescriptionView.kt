/*
 * Shows an optional title above a card holding a vertical list of ContentItem rows. Row clicks
 * pass from ContentAdapter through a lambda that reads onClickListener at click time, so
 * setOnClickListener works whether it is called before or after setContent. updateAction swaps the
 * first Action row in place and redraws only that row.
 */
package com.brivevex.byon.common_ui.widget.one_content_desription

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.brivevex.onemobileapp.R
import databinding.OneContentDescriptionBinding
import resource.dimenToPx

class OneContentDescriptionView(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    private lateinit var binding: OneContentDescriptionBinding
    private lateinit var contentAdapter: ContentAdapter
    private var onClickListener: ((Any) -> Unit)? = null

    init {
        View.inflate(context, R.layout.one_content_description_view, this)
        binding = OneContentDescriptionBinding.bind(this)
        // The lambda looks the listener up when a click happens rather than capturing it now, so a
        // listener set later still receives clicks.
        contentAdapter = ContentAdapter { onClickListener?.invoke(it) }
        attrs?.run {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.OneContentDescriptionView)

            // Index 0 is the first attribute of the OneContentDescriptionView styleable; when it
            // is absent the card gets no elevation.
            this@OneContentDescriptionView.setCardElevate(
                typedArray.getBoolean(0, false)
            )

            typedArray.recycle()
        }
    }

    fun setContent(title: String, listContent: List<ContentItem>) {
        // Copied into a new mutable list so updateAction can replace rows without touching the
        // caller's list.
        contentAdapter.listContent = listContent.toMutableList()
        binding.contentRecyclerView.apply {
            if (this@OneContentDescriptionView::contentAdapter.isInitialized) {
                layoutManager = LinearLayoutManager(context)
                layoutAnimation = null
                adapter = contentAdapter
            }
        }

        val isTitleNotEmpty = title.isNotEmpty()
        binding.informationCardView.apply {
            // Only an empty title changes the margin, to space_x0; a non-empty title leaves the
            // margin as it was.
            if (!isTitleNotEmpty) this@OneContentDescriptionView.setTopMarginCard(R.dimen.space_x0)
        }
        binding.contentTitle.apply {
            visibility = if (isTitleNotEmpty) VISIBLE else GONE
            text = title
        }
    }

    /**
     * Finds the first Action row and replaces it. For example, with rows [Text, Action, Text],
     * index 1 is replaced and only row 1 is redrawn. With no Action row, indexOf(null) gives -1,
     * the assignment throws, and runCatching logs the error and leaves the list unchanged.
     */
    fun updateAction(action: ContentItem.Action) {
        contentAdapter.apply {
            runCatching {
                val listContent = listContent
                val actionItem = listContent.firstOrNull { it is ContentItem.Action }
                val indexActionItem = listContent.indexOf(actionItem)
                listContent[indexActionItem] = action
                notifyItemChanged(indexActionItem)
            }.onFailure {
                it.printStackTrace()
            }
        }
    }

    fun setCardElevate(isElevated: Boolean) {
        val elevation = if (isElevated) {
            resources.getDimension(R.dimen.space_half)
        } else {
            resources.getDimension(R.dimen.space_x0)
        }
        binding.informationCardView.cardElevation = elevation
    }

    fun setOnClickListener(onClick: (Any) -> Unit) {
        onClickListener = onClick
    }

    /**
     * Requires the view to already have ConstraintLayout.LayoutParams; if layoutParams is null or
     * of another type, the cast throws.
     */
    fun setTopMarginCard(dimenRes: Int) {
        (layoutParams as LayoutParams).apply {
            topMargin = dimenToPx(dimenRes)
        }
    }
}
