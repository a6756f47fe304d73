package com.brivevex.byon.common_ui.widget.checkbox_list_view

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.annotation.StyleRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.brivevex.onemobileapp.R
import eh.CheckboxAdapter
import eh.CheckboxStyle
import databinding.CheckboxListViewBinding
import utils.ViewUtils
import resource.setTextStyle

/**
 * Reusable checkbox list view for selection list
 *
 */
class CheckboxListView(
    context: Context,
    attrs: AttributeSet
) : ConstraintLayout(context, attrs) {

    /**
     * Built eagerly, so the layout must be inflated here, before any child lookup; a missing view
     * throws naming its ID.
     */
    private val binding: CheckboxListViewBinding = run {
        inflate(context, R.layout.view_checkbox_list, this)
        // Resolve the child views of the inflated layout, reporting the first one that is missing
        var missingId = R.id.bottom_note_text_view
        val bottomNoteTextView = ViewBindings.findChildViewById<TextView>(this, R.id.bottom_note_text_view)
        if (bottomNoteTextView != null) {
            missingId = R.id.selection_recycler_view
            val selectionRecyclerView =
                ViewBindings.findChildViewById<RecyclerView>(this, R.id.selection_recycler_view)
            if (selectionRecyclerView != null) {
                missingId = R.id.selection_title_text_view
                val selectionTitleTextView =
                    ViewBindings.findChildViewById<TextView>(this, R.id.selection_title_text_view)
                if (selectionTitleTextView != null) {
                    return@run CheckboxListViewBinding(
                        this,
                        bottomNoteTextView,
                        selectionRecyclerView,
                        selectionTitleTextView
                    )
                }
            }
        }
        val resourceName = resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Get current title on view
     */
    val title: CharSequence get() = binding.selectionTitleTextView.text

    /**
     * Get current bottom message on view
     */
    val bottomMessage: String get() = binding.bottomNoteTextView.text.toString()

    /**
     * Change the title textview style. Please use valid android-style textview
     * like android.R.style.TextAppearance
     */
    fun setupTitleStyle(@StyleRes style: Int) {
        // Style is applied on its own, so calling setTitle does not change it.
        binding.selectionTitleTextView.setTextStyle(style)
    }

    /**
     * Change the title of the view
     */
    fun setTitle(value: CharSequence) {
        binding.selectionTitleTextView.apply {
            // An empty title hides the text view but still sets the text.
            isVisible = value.isNotEmpty()
            text = value
        }
    }

    /**
     * Change the bottom message of the view
     */
    fun setBottomMessage(value: String) {
        binding.bottomNoteTextView.apply {
            // An empty message hides the note but bottomMessage still reads the set text.
            isVisible = value.isNotEmpty()
            text = value
        }
    }

    /**
     * Use to populate data and listener on [binding.selectionRecyclerView]
     * This is the [CheckboxAdapter] wrapper with additional animation config on the adapter
     */
    fun setItems(
        data: List<Any?>,
        style: CheckboxStyle,
        layoutManager: LinearLayoutManager,
        listener: (Any?) -> Unit
    ) {
        // Each call builds a new adapter that replaces the previous one and its listener.
        CheckboxAdapter().apply {
            // Data is copied, so later changes to the caller's list do not reach the adapter.
            items = data.toMutableList()
            onItemClick = listener
            this.style = style
        }.also {
            // Item animations are switched off for this list.
            binding.selectionRecyclerView.itemAnimator = null
            binding.selectionRecyclerView.layoutManager = layoutManager
            binding.selectionRecyclerView.adapter = it
        }
    }

    companion object {
        private const val DEFAULT_INDEX = 0
    }
}
