package utils

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

/** The pager's own list, which holds its pages. */
fun ViewPager2.innerView(): RecyclerView = getChildAt(0) as RecyclerView

/** Lets the pager that owns this list keep only the default number of pages off screen. */
fun RecyclerView.offscreenPageLimitToDefault() {
    (parent as? ViewPager2)?.offscreenPageLimit = ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT
}
