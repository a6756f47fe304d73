/*
 * Shows a search header whose only bound child is a button. The button's text serves as the search
 * hint, and its clicks go to a function the caller supplies. RecentListView sets this hint from
 * its own XML attribute.
 */
package com.brivevex.byon.common_ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.brivevex.onemobileapp.R
import databinding.SearchHeaderViewBinding

class SearchHeaderView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {

    private val binding: SearchHeaderViewBinding

    init {
        View.inflate(context, R.layout.widget_search_header, this)
        // Throws at construction if the inflated layout lacks btn_search, naming the missing
        // resource in the message.
        val btnSearch = ViewBindings.findChildViewById<AppCompatButton>(this, R.id.btn_search) ?: throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(R.id.btn_search)))
        binding = SearchHeaderViewBinding(this, btnSearch)

        val a = context.obtainStyledAttributes(attrs, R.styleable.SearchHeaderView, 0, 0)
        a.recycle()
    }

    fun setOnViewClickListener(onClickCallback: () -> Unit) {
        // A new call replaces the earlier listener; the callback takes no arguments, so the caller
        // gets no reference to the button.
        binding.btnSearch.setOnClickListener { onClickCallback() }
    }

    var searchHint: String
        get() = binding.btnSearch.text.toString()
        set(value) {
            binding.btnSearch.text = value
        }

    companion object {
        const val DEFAULT_HEADER_STATE = 0
    }
}
