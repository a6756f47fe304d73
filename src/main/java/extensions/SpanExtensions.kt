package extensions

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import androidx.core.text.HtmlCompat

/**
 * The text in [color]: read as HTML (the server's texts carry <b> and links) unless [isHtml] is
 * false, and in bold as a whole when [isBold].
 */
fun String.toStyledText(color: Int, isBold: Boolean = false, isHtml: Boolean = true): CharSequence {
    val text = SpannableStringBuilder(if (isHtml) HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_COMPACT) else this)
    text.setSpan(ForegroundColorSpan(color), 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    if (isBold) text.setSpan(StyleSpan(Typeface.BOLD), 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    return text
}
