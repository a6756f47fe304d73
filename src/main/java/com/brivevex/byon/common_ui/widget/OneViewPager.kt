/*
 * ViewPager whose touch handlers pass events to the pager only while swipeEnabled is true.
 */
package com.brivevex.byon.common_ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class OneViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet) : ViewPager(context, attrs) {

    /**
     * Nothing in this class sets this to true, so user swipes never change pages and both handlers
     * report touches as unhandled.
     */
    private var swipeEnabled: Boolean = false

    override fun onInterceptTouchEvent(event: MotionEvent?): Boolean {
        return this.swipeEnabled && super.onInterceptTouchEvent(event)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        performClick()
        return this.swipeEnabled && super.onTouchEvent(event)
    }
}
