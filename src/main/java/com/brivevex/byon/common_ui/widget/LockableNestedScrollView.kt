/*
 * A NestedScrollView with a scrollable switch. Each override calls the superclass first, so its
 * handling still runs, and then reports false (not intercepted, not consumed, no click) whenever
 * scrollable is false.
 */
package com.brivevex.byon.common_ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.core.widget.NestedScrollView

class LockableNestedScrollView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) : NestedScrollView(context, attributeSet, 0) {

    var scrollable: Boolean = true

    override fun onInterceptTouchEvent(
        ev: MotionEvent
    ): Boolean {
        return super.onInterceptTouchEvent(ev) && scrollable
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(
        motionEvent: MotionEvent
    ): Boolean {
        return super.onTouchEvent(motionEvent) && scrollable
    }

    override fun performClick(): Boolean {
        return super.performClick() && scrollable
    }
}
