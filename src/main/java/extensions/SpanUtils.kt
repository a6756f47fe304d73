package extensions

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.text.style.URLSpan
import android.view.View
import androidx.core.text.HtmlCompat

/**
 * Texts with links: the server's texts mark links with <a href>; each becomes a tappable span.
 */
object SpanUtils {

    /**
     * [text] (HTML) with each link in [linkColor], bold when [isBold], underlined when
     * [isUnderline] and in [typeface] when given; a tap hands the link's URL to [onClick].
     */
    fun buildLinkSpan(
        text: String,
        linkColor: Int,
        isBold: Boolean,
        onClick: (String) -> Unit,
        typeface: Typeface? = null,
        isUnderline: Boolean = false,
    ): CharSequence {
        val spanned = SpannableStringBuilder(HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_COMPACT))
        spanned.getSpans(0, spanned.length, URLSpan::class.java).forEach { link ->
            val start = spanned.getSpanStart(link)
            val end = spanned.getSpanEnd(link)
            spanned.removeSpan(link)
            spanned.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) = onClick(link.url)

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = linkColor
                    ds.isUnderlineText = isUnderline
                    typeface?.let { ds.typeface = it }
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            if (isBold) spanned.setSpan(StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return spanned
    }
}
