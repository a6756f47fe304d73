/*
 * Wraps one scrollable child inside a ViewPager2 so that drags along the pager's axis go to the
 * child while it can still scroll that way, and go to the pager once it can't. On each intercepted
 * event it looks up the nearest ViewPager2 ancestor, then blocks or allows ancestor interception.
 * On ACTION_DOWN it records the start point, and each ACTION_MOVE measures from it. It returns
 * FrameLayout's default, so it only steers its parents and never claims the events itself.
 */
package com.brivevex.byon.common_ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout

import androidx.viewpager2.widget.ViewPager2

import kotlin.math.abs

class NestedScrollableHost @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private var touchSlop = 0
    private var touchDownX = 0f
    private var touchDownY = 0f

    init {
        touchSlop = ViewConfiguration.get(getContext()).scaledTouchSlop
    }

    private fun getChild(): View? = if (childCount > 0) getChildAt(0) else null

    private fun getParentViewPager(): ViewPager2? {
        var view: View? = parent as? View
        while (view != null && view !is ViewPager2) {
            view = view.parent as? View
        }
        return view
    }

    fun canScrollInDirection(orientation: Int, delta: Float): Boolean {
        // The sign is flipped because a finger moving by a positive delta scrolls content
        // backward: a delta of 30 checks canScrollHorizontally(-1).
        val direction = -Math.signum(delta).toInt()
        return if (orientation == 0) getChild()?.canScrollHorizontally(direction) == true
        else getChild()?.canScrollVertically(direction) == true
    }

    override fun onInterceptTouchEvent(motionEvent: MotionEvent): Boolean {
        getParentViewPager()?.also { parent ->
            val orientation = parent.orientation
            // If the child can't scroll either way, the pager keeps its normal behaviour.
            if (!canScrollInDirection(orientation, -1f) && !canScrollInDirection(orientation, 1f)) {
                return@also
            }

            if (motionEvent.action == MotionEvent.ACTION_DOWN) {
                touchDownX = motionEvent.x
                touchDownY = motionEvent.y
                super.getParent().requestDisallowInterceptTouchEvent(true)
            }

            if (motionEvent.action == MotionEvent.ACTION_MOVE) {
                val xDiff = motionEvent.x - touchDownX
                val yDiff = motionEvent.y - touchDownY
                // The pager-axis delta is halved, so a sideways drag counts as perpendicular
                // early: horizontal with dx 20, dy 12 and slop 8 gives 10 against 12, so ancestors
                // may intercept.
                val scaledDx = if (orientation == ViewPager2.ORIENTATION_HORIZONTAL) {
                    abs(xDiff) * .5f
                } else abs(xDiff)
                val scaledDy = if (orientation == ViewPager2.ORIENTATION_HORIZONTAL) {
                    abs(yDiff)
                } else abs(yDiff) * .5f

                if ((scaledDx > touchSlop || scaledDy > touchSlop) &&
                    (orientation == ViewPager2.ORIENTATION_HORIZONTAL) == (scaledDy > scaledDx)
                ) {
                    super.getParent().requestDisallowInterceptTouchEvent(false)
                    return@also
                }
                // Along the pager's axis the child keeps the gesture while it can scroll in the
                // drag direction; at its edge the pager takes over.
                if (canScrollInDirection(orientation, if (orientation == ViewPager2.ORIENTATION_HORIZONTAL) xDiff else yDiff)) {
                    super.getParent().requestDisallowInterceptTouchEvent(true)
                } else {
                    super.getParent().requestDisallowInterceptTouchEvent(false)
                }
            }
        }
        return super.onInterceptTouchEvent(motionEvent)
    }
}
