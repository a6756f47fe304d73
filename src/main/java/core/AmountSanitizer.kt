package core

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.view.View
import java.util.Locale

/**
 * Texts of the receipts.
 */
object AmountSanitizer {

    /** [text] as one tappable link in [color] (bold when [isBold]); a tap hands [text] to [onClick]. */
    fun toClickableText(text: String, color: Int, isBold: Boolean, onClick: (String) -> Unit): CharSequence =
        SpannableString(text).apply {
            setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) = onClick(text)

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = color
                    ds.isUnderlineText = true
                }
            }, 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            if (isBold) setSpan(StyleSpan(Typeface.BOLD), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

    /** A name with each word capitalised ("BUDI SANTOSO" gives "Budi Santoso"). */
    fun formatName(name: String): String =
        name.lowercase(Locale.ROOT).split(' ').joinToString(" ") { word ->
            word.replaceFirstChar { it.titlecase(Locale.ROOT) }
        }
}
