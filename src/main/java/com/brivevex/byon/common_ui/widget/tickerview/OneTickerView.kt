/*
 * Shows ticker text with tappable links, styled by a TickerStyle. The first setLinkText overload
 * does the work: it takes the background and link color from the style and builds the spanned text
 * through AmountSanitizer. The LinkClickListener overload only sets the line mode and then
 * delegates with the icon turned off.
 */
package com.brivevex.byon.common_ui.widget.tickerview

import android.content.Context
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.brivevex.onemobileapp.R
import ki.LinkClickListener
import databinding.OneTickerViewBinding
import resource.AmountSanitizer
import ticker.TickerStyle

/**
 * One Ticker View
 */
class OneTickerView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet
) : ConstraintLayout(context, attrs) {

    val binding: OneTickerViewBinding

    init {
        inflate(context, R.layout.one_ticker_view, this)
        binding = OneTickerViewBinding.bind(this)
    }

    fun setLinkText(text: String, style: TickerStyle, shouldDisplayIcon: Boolean, onLinkClick: (String) -> Unit) {
        val textColor = style.getLinkColor(context, shouldDisplayIcon)

        binding.textView.apply {
            background = style.getBackgroundDrawable(context)
            // LinkMovementMethod lets clickable spans in the text receive taps; without it the
            // links would render but not respond.
            movementMethod = LinkMovementMethod.getInstance()
            this.text = AmountSanitizer.buildLinkText(
                    inputText = text,
                    textColor = textColor,
                    isEnable = true,
                    listener = { onLinkClick.invoke(it) },
                    textAmount = null,
                    shouldDisplayIcon = shouldDisplayIcon
            )
        }
    }

    /** Shows [text] as a link, on as many lines as it takes when [isMultiLine]; a tap goes to [onLinkClicked]. */
    fun setLinkText(text: String, style: TickerStyle, isMultiLine: Boolean, onLinkClicked: LinkClickListener) {
        binding.textView.isSingleLine = !isMultiLine
        // The icon is always off on this path, and that flag also decides the link color taken
        // from the style.
        setLinkText(text, style, false, onLinkClick = onLinkClicked::onLinkClick)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
