package utils

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

/** Makes the first [text] in this builder a link that runs [onClick]; [underline] draws it underlined. */
fun SpannableStringBuilder.linkify(text: String, underline: Boolean, onClick: () -> Unit): SpannableStringBuilder {
    val start = indexOf(text)
    if (start >= 0) {
        setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) = onClick()
            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = underline
            }
        }, start, start + text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    return this
}
