/*
 * Compound view that shows a currency flag, a currency label and a selected or unselected
 * background. Construction inflates the layout, binds it, and applies the XML attributes once: an
 * optional flag image, the label text and the initial selection. After that, callers change
 * selection with updateBackground and read or write the flag and label through the two properties,
 * all of which go through the binding set up in init.
 */
package com.brivevex.byon.common_ui.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.brivevex.onemobileapp.R
import databinding.OneCurrencyViewBinding
import androidx.core.content.ContextCompat

open class OneCurrencyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) :
    ConstraintLayout(context, attrs) {
    lateinit var binding: OneCurrencyViewBinding

    init {
        initViews(attrs)
    }

    private fun initViews(attrs: AttributeSet) {
        inflate(context, R.layout.one_currency_view, this)
        binding = OneCurrencyViewBinding.bind(this)

        // The typed array must be recycled; the finally block releases it even if a lookup or
        // drawable load throws.
        val styledAttrs = context.obtainStyledAttributes(attrs, R.styleable.oneCurrencyView)
        try {
            // index 0: flag icon, index 1: selected background, index 2: currency text
            val flagImage = styledAttrs.getResourceId(
                0, -1
            )
            // -1 is the default passed above, so an unset flag attribute leaves the layout's own
            // image in place.
            if (flagImage != -1) {
                binding.imgCurrencyFlag.setImageDrawable(
                    ContextCompat.getDrawable(context, flagImage)
                )
            }
            // An unset text attribute gives null here, which clears the label.
            binding.currencyTxt.text = styledAttrs.getString(
                2
            )
            // With no selection attribute the view starts with the transparent, unselected
            // background.
            updateBackground(
                styledAttrs.getBoolean(
                    1,
                    false
                )
            )
        } finally {
            styledAttrs.recycle()
        }
    }

    /**
     * Replaces the card background with a fresh drawable each call; true gives the selected look,
     * false the transparent one.
     */
    fun updateBackground(selected: Boolean) {
        if (selected) {
            binding.currencyBackgroundCardView.background = ContextCompat.getDrawable(context, R.drawable.bg_selector_selected)
        } else {
            binding.currencyBackgroundCardView.background = ContextCompat.getDrawable(context, R.drawable.button_transparent_bg)
        }
    }

    var iconCurrency: Drawable?
        get() = binding.imgCurrencyFlag.drawable
        set(value) = binding.imgCurrencyFlag.setImageDrawable(value)

    /**
     * A null label reads back as an empty string rather than failing.
     */
    var textCurrency: String
        get() = binding.currencyTxt.text?.toString() ?: ""
        set(value) {
            binding.currencyTxt.text = value
        }
}
