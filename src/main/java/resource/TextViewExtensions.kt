package resource

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide

/** Sets the text colour (a colour value, not a resource). */
fun TextView.applyTextColor(color: Int) {
    setTextColor(color)
}

/** Sets the text colour from a "#RRGGBB" text; an empty or unreadable one leaves it as it is. */
fun TextView.setColor(hexColor: String) {
    runCatching { Color.parseColor(hexColor) }.onSuccess { setTextColor(it) }
}

/**
 * Shows an amount with its decimals (after the last ',' or '.') scaled by [fontSize]; with
 * [append] the amount is added after the current text.
 */
fun TextView.everyThirdlySpan(amount: String, fontSize: FontSize, append: Boolean) {
    val text = SpannableString(amount)
    val separator = maxOf(amount.lastIndexOf(','), amount.lastIndexOf('.'))
    if (separator >= 0 && amount.length - separator <= 3) {
        text.setSpan(RelativeSizeSpan(fontSize.fractionScale), separator, amount.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    if (append) this.append(text) else this.text = text
}

/** Loads the picture at [url]; without one, or when it can't be loaded, [fallback] shows. */
fun ImageView.sanitizeImage(context: Context, url: String, fallback: Int) {
    if (url.isEmpty()) {
        Glide.with(context).clear(this)
        setImageResource(fallback)
    } else {
        Glide.with(context).load(url).placeholder(fallback).error(fallback).into(this)
    }
}
