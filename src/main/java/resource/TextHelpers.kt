package resource

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.widget.TextView

/**
 * Shows an amount ("Rp1.234.567,89") with its decimals smaller by [fontSize], the whole text bold
 * when [isBold].
 */
fun TextView.setAmountText(amount: String, fontSize: FontSize, isBold: Boolean) {
    val builder = SpannableStringBuilder(amount)
    val separator = ','
    val decimals = amount.lastIndexOf(separator)
    if (decimals >= 0) {
        builder.setSpan(RelativeSizeSpan(fontSize.fractionScale), decimals, amount.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    if (isBold) builder.setSpan(StyleSpan(Typeface.BOLD), 0, amount.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    text = builder
}

/** [text] with each occurrence of [part] bold. */
fun applyBoldSpan(text: SpannableStringBuilder, part: String): SpannableStringBuilder {
    if (part.isEmpty()) return text
    var start = text.indexOf(part)
    while (start >= 0) {
        text.setSpan(StyleSpan(Typeface.BOLD), start, start + part.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        start = text.indexOf(part, start + part.length)
    }
    return text
}

/** Opens a web page in the browser; without a browser nothing happens. */
fun Context.openUrl(url: String) {
    try {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    } catch (e: ActivityNotFoundException) {
        // no app can open it
    }
}
