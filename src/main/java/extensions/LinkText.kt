package extensions

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import androidx.annotation.ColorInt
import androidx.core.text.HtmlCompat

/**
 * A server text with its markup applied (`<b>`, `<br>`…) and its links (`<a href="…">label</a>`)
 * in [linkColor], underlined when [isUnderlineText]; a tap on a link gives its target to
 * [onLinkClicked]. The text view needs LinkMovementMethod for the taps.
 */
fun String.toLinkSpannable(
    @ColorInt linkColor: Int,
    isUnderlineText: Boolean = true,
    onLinkClicked: (String) -> Unit = {}
): Spannable {
    val builder = SpannableStringBuilder(HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_LEGACY))
    for (url in builder.getSpans(0, builder.length, URLSpan::class.java)) {
        val start = builder.getSpanStart(url)
        val end = builder.getSpanEnd(url)
        builder.removeSpan(url)
        builder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) = onLinkClicked(url.url)
            override fun updateDrawState(ds: TextPaint) {
                ds.color = linkColor
                ds.isUnderlineText = isUnderlineText
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    return builder
}
