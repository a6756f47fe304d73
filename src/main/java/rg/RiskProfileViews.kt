package rg

import android.app.Activity
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.widget.ImageView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.brivevex.byon.common_ui.widget.OneToolbar
import resource.ImageLoader
import utils.WindowUtils

/**
 * The text with each part between a pair of `**` marks shown in [color] (and bold when [bold]);
 * the marks themselves are dropped.
 */
fun String.highlightRedText(color: Int, bold: Boolean): CharSequence {
    val text = SpannableStringBuilder()
    split("**").forEachIndexed { i, part ->
        val start = text.length
        text.append(part)
        if (i % 2 == 1) {
            text.setSpan(ForegroundColorSpan(color), start, text.length, 0)
            if (bold) text.setSpan(StyleSpan(Typeface.BOLD), start, text.length, 0)
        }
    }
    return text
}

/** Loads the image at [url] (nothing when it is empty). */
fun ImageView.load(activity: Activity, url: String) = ImageLoader.load(this, activity, url)

/** Dark status bar icons over a light screen when [light]. */
fun setLightStatusBar(activity: Activity, light: Boolean) = WindowUtils.setStatusBarDark(activity, light)

/** Keeps a full-screen [toolbar] below the status bar. */
fun setupToolbarNavigation(toolbar: OneToolbar) {
    ViewCompat.setOnApplyWindowInsetsListener(toolbar) { view, insets ->
        view.setPadding(view.paddingLeft, insets.getInsets(WindowInsetsCompat.Type.statusBars()).top, view.paddingRight, view.paddingBottom)
        insets
    }
}

/** The window's height in pixels. */
fun Activity.getWindowHeight(): Int = resources.displayMetrics.heightPixels
