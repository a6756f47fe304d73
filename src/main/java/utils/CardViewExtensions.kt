package utils

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.brivevex.byon.domain.model.BankCardAppearance
import com.brivevex.onemobileapp.R

/** The card's background: a gradient of its colours (the app's colour when it has none). */
fun Context.getCardBackground(appearance: BankCardAppearance): Drawable {
    val colors = appearance.hexaColorCodes.mapNotNull { runCatching { Color.parseColor(it) }.getOrNull() }
        .ifEmpty { listOf(ContextCompat.getColor(this, R.color.colorPrimary)) }
    return GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, (if (colors.size == 1) colors + colors else colors).toIntArray())
}

/** The pager's own list, which holds its pages. */
fun ViewPager2.innerView(): RecyclerView = getChildAt(0) as RecyclerView

/** Lets the pager that owns this list keep only the default number of pages off screen. */
fun RecyclerView.offscreenPageLimitToDefault() {
    (parent as? ViewPager2)?.offscreenPageLimit = ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT
}
