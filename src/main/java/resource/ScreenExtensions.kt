package resource

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.view.Window
import android.widget.ImageView
import androidx.core.text.HtmlCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat

/** The screen's height in pixels. */
fun Activity.getScreenHeight(): Int = resources.displayMetrics.heightPixels

/** Draws the screen under a see-through status bar (or gives the bar back its colour). */
fun Window.setTransparentStatusBar(transparent: Boolean) {
    WindowCompat.setDecorFitsSystemWindows(this, !transparent)
    if (transparent) statusBarColor = Color.TRANSPARENT
}

/** Pads [target] by the system bars' insets this view receives, so content drawn under them stays clear. */
fun View.applyInsetsPadding(target: View) {
    ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets ->
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        target.setPadding(bars.left, bars.top, bars.right, bars.bottom)
        insets
    }
}

/** The image at [url] (none when empty). */
fun ImageView.loadImage(context: Context, url: String) = ImageLoader.load(this, context, url)

/**
 * HTML text ("<a href=…>") as spans: each link in [linkColor], underlined when [underline], and
 * its address handed to [onLinkClick] when tapped.
 */
fun String.toSpannedText(linkColor: Int, underline: Boolean, onLinkClick: (String) -> Unit): Spanned {
    val text = SpannableStringBuilder(HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_LEGACY))
    text.getSpans(0, text.length, android.text.style.URLSpan::class.java).forEach { link ->
        val start = text.getSpanStart(link)
        val end = text.getSpanEnd(link)
        text.removeSpan(link)
        text.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) = onLinkClick(link.url)

            override fun updateDrawState(paint: TextPaint) {
                paint.color = linkColor
                paint.isUnderlineText = underline
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    return text
}
