/*
 * Spreads tabs across the full width: before the normal TabLayout measurement runs, it gives every
 * tab view a minimum width equal to the available width divided by the tab count.
 */
package com.brivevex.byon.common_ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import com.google.android.material.tabs.TabLayout

class ScalableTabLayout(context: Context, attrs: AttributeSet?) : TabLayout(context, attrs) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val tabLayout = getChildAt(0) as ViewGroup
        tabLayout.let {
            val tabCount = it.childCount
            if (tabCount > 0) {
                val width = View.MeasureSpec.getSize(widthMeasureSpec)
                // Integer division: 1080 px over 3 tabs gives 360 px each, while 1000 px over 3
                // gives 333 px, leaving 1 px over.
                val minWidth = width / tabCount
                for (index in 0 until it.childCount) {
                    val tabView = it.getChildAt(index)
                    tabView.minimumWidth = minWidth
                }
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
