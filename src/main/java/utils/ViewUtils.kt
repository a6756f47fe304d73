package utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding

/**
 * View helpers that don't fit an extension of one view.
 */
object ViewUtils {

    /** [dp] density-independent pixels in pixels on [view]'s screen. */
    fun toPx(view: View, dp: Int): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), view.resources.displayMetrics).toInt()

    /** An empty vertical list with [listId], padded 16dp on each side, that a fragment fills with rows. */
    fun paddedList(context: android.content.Context, listId: Int): android.widget.LinearLayout =
        android.widget.LinearLayout(context).apply {
            id = listId
            orientation = android.widget.LinearLayout.VERTICAL
            val padding = (16 * resources.displayMetrics.density).toInt()
            setPadding(padding, padding, padding, padding)
        }

    /** Adds a line of [text] to the end of [list], bold if asked; an empty text adds nothing. */
    fun addLine(list: android.widget.LinearLayout, text: String, bold: Boolean = false) {
        if (text.isEmpty()) return
        list.addView(TextView(list.context).apply {
            this.text = text
            if (bold) setTypeface(typeface, android.graphics.Typeface.BOLD)
        })
    }

    /** Shows a text view only when it has text. */
    fun visibleOrGone(textView: TextView) {
        textView.visibility = if (textView.text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    /** Text size in sp. */
    fun setTextSize(textView: TextView, sizeSp: Int) {
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp.toFloat())
    }

    /** A pill behind the text: the drawable as background, padded by half the text size. */
    fun setRange(textView: TextView, @DrawableRes background: Int, sizeSp: Int) {
        textView.setBackgroundResource(background)
        val padding = toPx(textView, sizeSp / 2)
        textView.setPadding(padding * 2, padding, padding * 2, padding)
    }

    /** One line that scrolls sideways when the text is too long. */
    fun setMarquee(textView: TextView) {
        textView.isSingleLine = true
        textView.ellipsize = TextUtils.TruncateAt.MARQUEE
        textView.marqueeRepeatLimit = -1
        textView.isSelected = true
    }

    /** Pads [content] by the system bars' insets, for a [root] that draws behind them. */
    fun applyInsets(root: View, content: View) {
        ViewCompat.setOnApplyWindowInsetsListener(root) { _, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            content.updatePadding(top = bars.top, bottom = bars.bottom)
            insets
        }
    }

    /** Pads a toolbar drawn behind the status bar by the status bar's height. */
    fun applyToolbarPadding(toolbar: View) {
        ViewCompat.setOnApplyWindowInsetsListener(toolbar) { view, insets ->
            view.updatePadding(top = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top)
            insets
        }
    }

    /** A picture of [view] as it is laid out now. */
    fun toBitmap(view: View): Bitmap {
        val width = view.width.coerceAtLeast(1)
        val height = view.height.coerceAtLeast(1)
        return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }
    }
}
