/*
 * Fills a card from the regular_box_info_view layout with a title, a ticker note and a description
 * list taken from Params. The layout is inflated in init, and the lazily created binding is first
 * touched in setup or setSeparatorVisible, so it finds the inflated children. setup stores the
 * params, hides the title and ticker when their strings are empty, and hands the descriptions to
 * the separator view. It also wires the more-info section to the stored click listener.
 */
package com.brivevex.byon.common_ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.cardview.widget.CardView
import com.brivevex.byon.core.model.local.SelectionData
import com.brivevex.onemobileapp.R
import infotext.OneInfoTextStyle
import uikit.RegularBoxInfoViewInitializer

/**
 * Card showing a title, a ticker note and a list of descriptions.
 *
 */
class OneRegularBoxInfoView
constructor(
    context: Context,
    attrs: AttributeSet
) : CardView(context, attrs) {
    private val binding by lazy { RegularBoxInfoViewInitializer(this).invoke() }
    private var params: Params = Params()
    private var onMoreMenuClickListener: (() -> Unit)? = null

    init {
        inflate(context, R.layout.regular_box_info_view, this)
    }

    /**
     * description layout
     */
    private fun setupDescriptionView(descriptions: List<SelectionData>) = with(binding) {
        descriptionSeparatorView.setData(
            descriptions,
            false,
            OneInfoTextStyle.DESCRIPTION
        )
    }

    /**
     * display/collapse ticker
     */
    private fun setupTicker(ticker: String) = with(binding.tvTicker) {
        // Example: Params() leaves note empty, so the ticker is GONE and holds empty text.
        visibility = if (ticker.isNotEmpty()) VISIBLE else GONE
        text = ticker
    }

    /**
     * display/collapse title
     */
    private fun setupTitle(title: String) = with(binding.tvTitle) {
        visibility = if (title.isNotEmpty()) VISIBLE else GONE
        text = title
    }

    /**
     * set separator and more-info section visible/gone
     */
    fun setSeparatorVisible(isVisible: Boolean) = with(binding) {
        separatorView.visibility = if (isVisible) VISIBLE else GONE
        // The separator and the more-info section are always shown or hidden together.
        moreInfoConstraintLayout.visibility = if (isVisible) VISIBLE else GONE
    }

    fun setOnMoreMenuClickListener(listener: () -> Unit) {
        onMoreMenuClickListener = listener
    }

    fun setup(_params: Params) {
        this.params = _params
        setupTitle(this.params.title)
        setupTicker(this.params.note)
        setupDescriptionView(this.params.description)
        // Registered again on every setup call; the listener field is read at click time, so
        // setOnMoreMenuClickListener may come before or after setup.
        binding.moreInfoConstraintLayout.setOnClickListener {
            onMoreMenuClickListener?.invoke()
        }
    }

    /**
     * The parameter class for this view.
     */
    data class Params(
        val title: String = "",
        val note: String = "",
        val description: List<SelectionData> = listOf()
    )

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
