/*
 * Adds chainable SpannableStringBuilder helpers that style or make clickable the first occurrence
 * of a substring, plus String helpers for placeholders and currency. Each span helper returns the
 * same builder, unchanged when the substring is absent, so calls can be chained. The currency
 * helpers strip every non-digit and then regroup the digits in the Indonesian locale.
 */
package co.renlevex.oneboarding.util

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import java.text.NumberFormat
import java.util.Locale

fun SpannableStringBuilder.bold(strToBold: String): SpannableStringBuilder {
    // indexOf finds only the first occurrence, so later repeats stay unstyled.
    // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside the span.
    if (indexOf(strToBold) < 0) return this
    val boldSpan = StyleSpan(Typeface.BOLD)
    val start = indexOf(strToBold)
    val end = start + strToBold.length
    setSpan(boldSpan, start, end, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE)
    return this
}

fun SpannableStringBuilder.underline(strToUnderline: String): SpannableStringBuilder {
    if (indexOf(strToUnderline) < 0) return this
    val span = UnderlineSpan()
    val start = indexOf(strToUnderline)
    val end = start + strToUnderline.length
    setSpan(span, start, end, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE)
    return this
}

fun SpannableStringBuilder.color(context: Context, @ColorRes color: Int, strToColor: String): SpannableStringBuilder {
    if (indexOf(strToColor) < 0) return this
    val start = indexOf(strToColor)
    val end = start + strToColor.length
    setSpan(ForegroundColorSpan(ContextCompat.getColor(context, color)), start, end, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE)
    return this
}

/**
 * The click fires only if the TextView shows this text with a movement method such as
 * LinkMovementMethod.
 */
fun SpannableStringBuilder.onClick(strToClick: String, clickListener: () -> Unit): SpannableStringBuilder {
    if (indexOf(strToClick) < 0) return this
    val start = indexOf(strToClick)
    val end = start + strToClick.length
    val clickableSpan = object : ClickableSpan() {
        override fun onClick(widget: View) {
            clickListener()
        }
    }
    setSpan(clickableSpan, start, end, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE)
    return this
}

/**
 * Blank means empty or whitespace only, so "  ".setDefaultText() returns "-".
 */
fun String.setDefaultText(defaultText: String = "-"): String {
    return if (isBlank()) defaultText else this
}

fun String.cleanFormattedCurrencyToRaw(): String {
    // Every non-digit is removed, including separators and any minus sign: "Rp 1.500,75" becomes
    // "150075".
    val regex = Regex("[\\D]")
    return replace(regex, "")
}

fun String.formatCurrency(): String {
    // The Indonesian locale groups thousands with dots, so "1500000" formats as "1.500.000".
    val nf = NumberFormat.getInstance(Locale("in", "ID"))
    val clean = cleanFormattedCurrencyToRaw()
    if (clean.isEmpty()) return ""
    return nf.format(clean.toDouble())
}
