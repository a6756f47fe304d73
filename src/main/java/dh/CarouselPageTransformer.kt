package dh

import android.view.View
import androidx.viewpager2.widget.ViewPager2

/** Lets the neighbouring pages of a carousel peek in: each page is pulled toward the current one by [offsetPx] plus [pageMarginPx]. */
class CarouselPageTransformer(private val offsetPx: Int, private val pageMarginPx: Int) : ViewPager2.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        page.translationX = -position * (2 * offsetPx + pageMarginPx)
    }
}
