package util

import android.animation.ObjectAnimator
import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import resource.AmountFormatter
import resource.DialogFactory
import java.util.Locale

/** An amount the server sends as text, shown with its thousands separators; other text as it is. */
fun String?.formatAmount(): String {
    val amount = this?.toDoubleOrNull() ?: return this.orEmpty()
    return AmountFormatter.formatAmount(amount, true)
}

/** A balance the server sends as text, shown after its [currency]; other text as it is. */
fun String.formatBalance(currency: String): String {
    val amount = toDoubleOrNull() ?: return this
    return AmountFormatter.formatCurrency(currency, amount, true)
}

/** A name as the screens show it: on one line, its runs of spaces made one. */
fun String.sanitizeText(): String = trim().replace(Regex("\\s+"), " ")

/** Draws the eye to the view: it fades out and back in once. */
fun View.playPulse() {
    ObjectAnimator.ofFloat(this, View.ALPHA, 1f, 0.4f, 1f).setDuration(600).start()
}

/** Colours [text] (its first occurrence) with the colour resource [colorRes]. */
fun SpannableStringBuilder.applyColorSpan(context: Context, colorRes: Int, text: String) {
    val start = indexOf(text)
    if (start < 0) return
    setSpan(ForegroundColorSpan(ContextCompat.getColor(context, colorRes)), start, start + text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
}

/** A message dialog with one or two buttons. */
fun showAlertDialog(
    fragmentManager: FragmentManager,
    title: String,
    message: String,
    positiveText: String,
    negativeText: String = "",
    onPositiveClick: () -> Unit = {},
    isCancelable: Boolean = true,
) {
    DialogFactory.showDialog(fragmentManager, title, message, positiveText, negativeText, isCancelable, onPositiveClick)
}

/** A message dialog with one button; [isLoading] keeps it open (not cancelable) while work goes on. */
fun FragmentManager.showOldDialog(
    title: String,
    message: String,
    buttonText: String,
    positiveButtonListener: () -> Unit,
    isLoading: Boolean,
) {
    DialogFactory.showDialog(this, title, message, buttonText, cancelable = !isLoading, onClick = positiveButtonListener)
}

/** A repeat interval as the screens show it ("WEEKLY" → "Weekly"). */
object IntervalFormatter {
    fun format(context: Context, interval: String): String =
        interval.lowercase(Locale.getDefault()).replaceFirstChar { it.titlecase(Locale.getDefault()) }
}
