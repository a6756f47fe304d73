/*
 * Combines a search header, a title and a recycler list inflated from widget_recent_list. The
 * title text and the header's hint come from XML attributes at construction. The hint is handed on
 * to SearchHeaderView.searchHint, which shows it as the header button's text. Callers reach the
 * three child views through read-only getters and can attach or detach one shared touch listener
 * on the list.
 */
package com.brivevex.byon.common_ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.brivevex.onemobileapp.R
import databinding.RecentListViewBinding
import resource.BlockOnItemTouchListener

class RecentListView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {
    /**
     * One instance lasts for the view's lifetime, so removal in setBlockOnItemTouchListener passes
     * RecyclerView the same object that was added.
     */
    private val blockTouchListener = BlockOnItemTouchListener()

    private val binding: RecentListViewBinding

    init {
        View.inflate(context, R.layout.widget_recent_list, this)
        val rvRecent = ViewBindings.findChildViewById<RecyclerView>(this, R.id.rv_recent) ?: missingView(R.id.rv_recent)
        val tvRecent = ViewBindings.findChildViewById<TextView>(this, R.id.tv_recent) ?: missingView(R.id.tv_recent)
        val widgetSearchHeader =
            ViewBindings.findChildViewById<SearchHeaderView>(this, R.id.widget_search_header) ?: missingView(R.id.widget_search_header)
        binding = RecentListViewBinding(this, rvRecent, tvRecent, widgetSearchHeader)
        val a = context.obtainStyledAttributes(attrs, R.styleable.RecentListView, 0, 0)

        try {
            // Index 0 is the title and index 1 the hint in R.styleable.RecentListView; an absent
            // attribute falls back to an empty string instead of null.
            val title = a.getString(0) ?: ""
            val hint = a.getString(1) ?: ""
            binding.tvRecent.text = title
            binding.widgetSearchHeader.searchHint = hint
        } finally {
            a.recycle()
        }
    }

    private fun missingView(id: Int): Nothing =
        throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(id)))

    val rvRecent: RecyclerView get() = binding.rvRecent
    val tvRecent: TextView get() = binding.tvRecent
    val widgetSearchHeader: SearchHeaderView get() = binding.widgetSearchHeader

    fun setBlockOnItemTouchListener(isUsable: Boolean) {
        if (isUsable) {
            binding.rvRecent.addOnItemTouchListener(blockTouchListener)
        } else if (!isUsable) {
            binding.rvRecent.removeOnItemTouchListener(blockTouchListener)
        }
    }
}
