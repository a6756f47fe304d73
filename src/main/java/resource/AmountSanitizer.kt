package resource

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.URLSpan
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import extensions.toLinkSpannable
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * Text the widgets build from what the server sends: amounts typed with the locale's separators
 * made plain, and server texts whose links (`<a href="…">label</a>`, with `<b>` for bold) become
 * tappable spans that hand their target to a listener.
 */
object AmountSanitizer {

    /** An amount as typed ("1.234,5" in Indonesian, "1,234.5" in English) as a plain decimal ("1234.5"). */
    fun sanitize(text: String): String {
        val symbols = DecimalFormatSymbols.getInstance(Locale.getDefault())
        return text.replace(symbols.groupingSeparator.toString(), "")
            .replace(symbols.decimalSeparator, '.')
            .trim()
    }

    /**
     * A ticker or banner text: links in [textColor] and bold, tappable only when [isEnable]; an
     * amount ([textAmount]) in the text is shown bold too. [shouldDisplayIcon] styles follow the
     * caller's colour choice.
     */
    fun buildLinkText(
        inputText: String,
        @ColorInt textColor: Int,
        isEnable: Boolean,
        listener: (String) -> Unit,
        textAmount: String?,
        shouldDisplayIcon: Boolean
    ): CharSequence {
        val spannable = inputText.toLinkSpannable(textColor, !shouldDisplayIcon) { if (isEnable) listener(it) }
        val builder = SpannableStringBuilder(spannable)
        for (span in builder.getSpans(0, builder.length, ClickableSpan::class.java)) {
            builder.setSpan(StyleSpan(Typeface.BOLD), builder.getSpanStart(span), builder.getSpanEnd(span), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        boldText(builder, textAmount)
        return builder
    }

    /**
     * A product description: a link to a web page goes to [onLinkListener]; any other link
     * target (an explanation the app shows itself) goes to [onDialogListener] as the link's
     * text and its target. With [isInterest] the rates ("…%") in the text are bold.
     */
    fun buildLinkedText(
        inputStr: String,
        @ColorInt defaultTextStyleColor: Int,
        isInterest: Boolean,
        onLinkListener: (String) -> Unit,
        onDialogListener: (Pair<String, String>) -> Unit
    ): CharSequence {
        val linkTexts = HtmlCompat.fromHtml(inputStr, HtmlCompat.FROM_HTML_MODE_LEGACY).let { html ->
            html.getSpans(0, html.length, URLSpan::class.java).associate { it.url to html.substring(html.getSpanStart(it), html.getSpanEnd(it)) }
        }
        val builder = SpannableStringBuilder(inputStr.toLinkSpannable(defaultTextStyleColor, true) { target ->
            if (target.contains("://")) onLinkListener(target) else onDialogListener(linkTexts[target].orEmpty() to target)
        })
        if (isInterest) {
            Regex("\\d+([.,]\\d+)?\\s?%").findAll(builder).forEach {
                builder.setSpan(StyleSpan(Typeface.BOLD), it.range.first, it.range.last + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        return builder
    }

    /** Makes the (last) occurrence of [text] in [spannable] tappable. */
    fun applyClickableSpan(spannable: Spannable, text: String, isUnderline: Boolean, onClick: () -> Unit) {
        val start = spannable.lastIndexOf(text)
        if (start < 0) return
        spannable.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) = onClick()
            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = isUnderline
            }
        }, start, start + text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    /** A server text with its markup (bold and the like) applied, in [defaultTextColor]. */
    fun styleText(text: String, @ColorInt defaultTextColor: Int): CharSequence {
        val builder = SpannableStringBuilder(HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY))
        builder.setSpan(ForegroundColorSpan(defaultTextColor), 0, builder.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        return builder
    }

    /** Colours the occurrences of [text] in [spannable]. */
    fun applyTextColor(spannable: Spannable, context: Context, @ColorRes color: Int, text: String) {
        if (text.isEmpty()) return
        var start = spannable.indexOf(text)
        while (start >= 0) {
            spannable.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, color)), start, start + text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            start = spannable.indexOf(text, start + text.length)
        }
    }

    private fun boldText(builder: SpannableStringBuilder, text: String?) {
        if (text.isNullOrEmpty()) return
        val start = builder.indexOf(text)
        if (start >= 0) builder.setSpan(StyleSpan(Typeface.BOLD), start, start + text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
