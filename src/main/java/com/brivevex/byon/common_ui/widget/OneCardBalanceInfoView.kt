/*
 * Shows an icon, a title and a description, with a loading indicator standing in while the
 * description is empty. The constructor inflates and binds the layout, then applies the XML
 * attributes; after that, the properties and the click callback write straight through the
 * binding.
 */
package com.brivevex.byon.common_ui.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.brivevex.onemobileapp.R
import databinding.OneCardBalanceInfoViewBinding
import androidx.core.content.ContextCompat

class OneCardBalanceInfoView : ConstraintLayout {

    /**
     * An icon given in XML goes straight to the image view, so this field stays null until it is
     * assigned in code.
     */
    var iconImage: Drawable? = null
        set(value) {
            field = value
            binding.iconImageView.setImageDrawable(value)
        }

    companion object {
        const val DEFAULT_VALUE = 0
    }

    private lateinit var binding: OneCardBalanceInfoViewBinding

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        // Inflation must come first, because bind looks up the child views that inflate attaches
        // to this layout.
        View.inflate(getContext(), R.layout.one_card_balance_info_view, this)
        binding = OneCardBalanceInfoViewBinding.bind(this)
        setAttribute(attrs)
    }

    private fun setAttribute(attrs: AttributeSet?) {
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.OneCardBalanceInfoView)
            try {
                // Styleable indices: 0 = description text, 1 = icon image, 2 = title text
                val iconImage = typedArray.getResourceId(1, -1)
                // -1 marks a missing icon attribute, which leaves the layout's own image in place.
                if (iconImage != -1) {
                    binding.iconImageView.setImageDrawable(ContextCompat.getDrawable(context, iconImage))
                }

                val titleText = binding.titleTxt
                val descriptionText = binding.descriptionTxt

                titleText.text = typedArray.getString(2)
                descriptionText.text = typedArray.getString(0)
                // Only the loader is toggled here; the description's own visibility is left as the
                // layout sets it, unlike in the setter below.
                binding.loadingView.visibility = if (descriptionText.text.isEmpty()) View.VISIBLE else View.GONE
            } finally {
                typedArray.recycle()
            }
        }
    }

    var titleText: String
        get() = binding.titleTxt.text.toString()
        set(text) {
            binding.run {
                titleTxt.text = text
            }
        }

    var descriptionText: String
        get() = binding.descriptionTxt.text.toString()
        set(text) {
            binding.run {
                descriptionTxt.text = text
                // Text and loader are always opposite: assigning "" hides the text and shows the
                // loader, and any other text does the reverse.
                descriptionTxt.visibility = if (text.isNotEmpty()) View.VISIBLE else View.GONE
                loadingView.visibility = if (text.isEmpty()) View.VISIBLE else View.GONE
            }
        }

    fun setClickListener(callback: (() -> Unit)) {
        binding.informationImg.setOnClickListener { callback.invoke() }
    }
}
