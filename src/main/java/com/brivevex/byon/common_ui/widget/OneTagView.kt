/*
 * Shows a tag as text on a colored card. init inflates the layout and binds the card, its inner
 * layout and the text view at once, throwing with the first missing ID. Each of the three public
 * methods applies a Tag's text, text color and card background; they differ in text styling and
 * padding.
 */
package com.brivevex.byon.common_ui.widget

import android.content.Context
import extensions.toLinkSpannable
import android.util.AttributeSet
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.brivevex.byon.domain.model.Tag
import com.brivevex.onemobileapp.R
import databinding.OneTagViewBinding
import resource.dimenToPx
import resource.setTextStyle

class OneTagView(context: Context, attrs: AttributeSet) :
    ConstraintLayout(context, attrs) {
    private val binding: OneTagViewBinding

    init {
        inflate(context, R.layout.one_tag_view, this)

        val cardView: CardView? = ViewBindings.findChildViewById(this, R.id.card_view)
        val cardViewLayout: ConstraintLayout? = ViewBindings.findChildViewById(this, R.id.card_view_layout)
        val textView: TextView? = ViewBindings.findChildViewById(this, R.id.text_view)

        if (cardView == null || cardViewLayout == null || textView == null) {
            val missingId = when {
                cardView == null -> R.id.card_view
                cardViewLayout == null -> R.id.card_view_layout
                else -> R.id.text_view
            }
            val resourceName = resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }

        binding = OneTagViewBinding(
            this,
            cardView,
            cardViewLayout,
            textView
        )
    }

    /**
     * Forces the regular micro style and builds the text with toLinkSpannable in the tag color
     * with underline turned off, so the styled text replaces a plain string.
     */
    fun setTag(tag: Tag) {
        binding.apply {
            this.textView.apply {
                textView.setTextStyle(R.style.MicroText_Regular)
                setTextColor(tag.color)
                text = tag.text.toLinkSpannable(tag.color, isUnderlineText = false)
            }
            this.cardView.setCardBackgroundColor(tag.background)
        }
    }

    /**
     * Sets the inner layout's horizontal padding to space_half on each side and its vertical
     * padding to 0; later setup or setTag calls do not reset it.
     */
    fun setSmallerTag(tag: Tag) {
        binding.apply {
            this.textView.apply {
                text = tag.text
                setTextColor(tag.color)
            }

            this.cardView.setCardBackgroundColor(tag.background)
            this.cardViewLayout.setPadding(
                this@OneTagView.dimenToPx(R.dimen.space_half),
                0,
                this@OneTagView.dimenToPx(R.dimen.space_half),
                0
            )
        }
    }

    /**
     * Sets plain text and colors only, leaving the current text style and padding as they are.
     */
    fun setup(tag: Tag) {
        binding.apply {
            this.textView.apply {
                text = tag.text
                setTextColor(tag.color)
            }

            this.cardView.setCardBackgroundColor(tag.background)
        }
    }
}
