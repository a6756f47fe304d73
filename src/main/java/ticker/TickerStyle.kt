package ticker

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.brivevex.onemobileapp.R

/** The colours of a ticker line: its background and the colour of its link. */
enum class TickerStyle(private val background: Int, private val linkColor: Int) {
    GREEN(R.drawable.bg_rounded_green_light, R.color.blue_navy),
    GRAY(R.drawable.bg_round_gray, R.color.blue_navy);

    fun getBackgroundDrawable(context: Context): Drawable? = ContextCompat.getDrawable(context, background)

    /** The link colour, or the body text colour when the ticker shows no icon. */
    fun getLinkColor(context: Context, shouldDisplayIcon: Boolean): Int =
        ContextCompat.getColor(context, if (shouldDisplayIcon) linkColor else R.color.black_primary)
}
