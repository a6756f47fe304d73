package com.brivevex.byon.common_ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.brivevex.onemobileapp.R

/** A row of dots under a pager or a snapping list, one per page, the current one in the active colour. */
class OneStepperView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    /** Told which page became current. */
    interface PageListener {
        fun onPageSelected(position: Int)
    }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
    }

    fun setupWithViewPager(viewPager: ViewPager2, listener: PageListener?) {
        showDots(viewPager.adapter?.itemCount ?: 0, viewPager.currentItem)
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                showDots(viewPager.adapter?.itemCount ?: 0, position)
                listener?.onPageSelected(position)
            }
        })
    }

    fun setRecyclerView(recyclerView: RecyclerView) {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState != RecyclerView.SCROLL_STATE_IDLE) return
                val position = (recyclerView.layoutManager as? LinearLayoutManager)?.findFirstCompletelyVisibleItemPosition() ?: return
                if (position != RecyclerView.NO_POSITION) showDots(recyclerView.adapter?.itemCount ?: 0, position)
            }
        })
        recyclerView.adapter?.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() = showDots(recyclerView.adapter?.itemCount ?: 0, 0)
        })
    }

    private fun showDots(count: Int, current: Int) {
        removeAllViews()
        val size = resources.getDimensionPixelSize(R.dimen.space_half)
        repeat(count) { index ->
            addView(View(context).apply {
                layoutParams = LayoutParams(size, size).apply { marginEnd = size / 2 }
                setBackgroundColor(ContextCompat.getColor(context, if (index == current) R.color.red_primary else R.color.gray_light))
            })
        }
    }
}
