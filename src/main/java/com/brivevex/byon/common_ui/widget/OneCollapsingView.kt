/*
 * Shows a title row with a chevron button that shows or hides a list of label/value rows. The
 * expanded setter is the only path to a visual change: it stores the flag and calls
 * updateCollapseState, and both click listeners go through it by flipping the flag. Assigning
 * content builds OneInfoTextView rows from SelectionData, using useBoldTitle and showDot as they
 * stand at that moment.
 */
package com.brivevex.byon.common_ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.brivevex.byon.core.model.local.SelectionData
import com.brivevex.onemobileapp.R
import databinding.OneCollapsingViewBinding
import resource.dimenToPx
import resource.hide
import resource.invisible
import resource.show

class OneCollapsingView(
    context: Context,
    attrs: AttributeSet
) : ConstraintLayout(context, attrs) {

    lateinit var binding: OneCollapsingViewBinding

    /**
     * Setting this, even to its current value, reapplies the chevron icon and the container's
     * visibility.
     */
    var expanded: Boolean = false
        set(value) {
            field = value
            updateCollapseState()
        }

    var title: String
        get() = binding.textTitle.text.toString()
        set(value) { binding.textTitle.text = value }

    /**
     * Each assignment appends one row per item to the container. Index 0 gets showTopMargin false
     * and every later index gets true, so three items give false, true, true.
     */
    var content: List<SelectionData> = ArrayList()
        set(value) {
            value.forEachIndexed { index, item ->
                binding.contentContainer.addView(createItem(item, index != DEFAULT_INDEX))
            }
            field = value
        }

    /**
     * Both flags are read only while rows are built, so set them before assigning content.
     */
    var useBoldTitle: Boolean = false
    var showDot: Boolean = false

    init {
        inflate(context, R.layout.view_one_collapsing_layout, this)

        // Same error as a generated view binding when a required child is absent
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

        val binding = OneCollapsingViewBinding(
            this,
            ViewBindings.findChildViewById<ImageButton>(this, R.id.button_collapsing)
                ?: throw missingView(R.id.button_collapsing),
            ViewBindings.findChildViewById<LinearLayout>(this, R.id.content_container)
                ?: throw missingView(R.id.content_container),
            ViewBindings.findChildViewById<TextView>(this, R.id.text_title)
                ?: throw missingView(R.id.text_title)
        )
        this.binding = binding

        // Runs once with expanded false, so the view starts with the down chevron and the list
        // hidden.
        updateCollapseState()

        binding.buttonCollapsing.setOnClickListener {
            expanded = !expanded
        }
        binding.textTitle.setOnClickListener {
            expanded = !expanded
        }
    }

    private fun createItem(item: SelectionData, showTopMargin: Boolean): OneInfoTextView =
        OneInfoTextView(context, useBoldTitle)
        .apply {
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply { bottomMargin = dimenToPx(R.dimen.space_x2) }
            layoutParams = params

            setValueBold(true)

            title = item.text
            value = item.value
            // A row with no label shows its value as the title and clears the value. For example,
            // text "" with value "Gold" becomes title "Gold" with an empty value.
            if (title.isEmpty()) {
                title = item.value
                value = ""
            }
            // An empty value, including one left by the swap above, hides the row's right-hand
            // container.
            if (value.isEmpty()) {
                binding.rightContainer.hide()
            }
            // Rows after the first turn a visible dot invisible, which keeps its space in the
            // layout so the rows stay aligned.
            if (showTopMargin) {
                if (binding.dotImageView.visibility == View.VISIBLE) binding.dotImageView.invisible()
            }
            applyValueBoldStyle(showDot)
        }

    fun updateCollapseState() {
        if (expanded) {
            binding.buttonCollapsing.setImageResource(R.drawable.ic_chevron_small_up)
            binding.contentContainer.show()
        } else {
            binding.buttonCollapsing.setImageResource(R.drawable.ic_chevron_small_down)
            binding.contentContainer.hide()
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
