/*
 * Inflates a layout whose inner expandable container the caller shows or collapses, and which
 * takes a lambda click handler on that container.
 */
package com.brivevex.byon.common_ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.brivevex.onemobileapp.R
import databinding.ExpandableListViewBinding

class ExpandableListView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {

    lateinit var binding: ExpandableListViewBinding

    init {
        inflate(context, R.layout.expandable_list_view, this)
        binding = ExpandableListViewBinding.bind(this)
    }


    /**
     * This overloads View.setOnClickListener rather than overriding it, so the handler goes on the
     * inner container and not on this view.
     */
    fun setOnClickListener(action: () -> Unit) {
        binding.expandableConstraintLayout.setOnClickListener {
            action()
        }
    }

    fun setExpanded(isEnabled: Boolean) {
        binding.expandableConstraintLayout.visibility = if (isEnabled)
            VISIBLE
        else
            GONE
        // Collapsing also sets the container's padding to space_x0 on every side, and expanding
        // does not restore the earlier padding.
        if (!isEnabled) {
            binding.expandableConstraintLayout.setPadding(
                resources.getDimensionPixelSize(R.dimen.space_x0),
                resources.getDimensionPixelSize(R.dimen.space_x0),
                resources.getDimensionPixelSize(R.dimen.space_x0),
                resources.getDimensionPixelSize(R.dimen.space_x0),
            )
        }

    }

}
