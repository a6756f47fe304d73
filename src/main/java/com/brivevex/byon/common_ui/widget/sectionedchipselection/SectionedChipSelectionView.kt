/*
 * A widget that shows a title above a list of chip sections, or an empty-state view when there are
 * no sections. showSectionedChips drives it: it sets the title, then either binds the empty state
 * from the given Field or marks the chips that match the active one in every section. In the
 * second case it hands the rebuilt sections and the selection callback to the single adapter the
 * view keeps.
 */
package com.brivevex.byon.common_ui.widget.sectionedchipselection

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import databinding.SectionedChipSelectionBinding
import chipadapter.SectionedChipAdapter
import com.brivevex.byon.common_ui.widget.empty_view.OneEmptyView
import com.brivevex.byon.domain.model.Field
import com.brivevex.byon.domain.model.Option
import com.brivevex.byon.domain.model.OptionList
import com.brivevex.onemobileapp.R
import emptystate.EmptyState
import listener.ChipSelectionCallback

class SectionedChipSelectionView(
    context: Context,
    attrs: AttributeSet
) : ConstraintLayout(context, attrs) {

    private val binding: SectionedChipSelectionBinding
    /**
     * One adapter instance lasts as long as the view and is reattached to the recycler on every
     * non-empty call.
     */
    private val adapter = SectionedChipAdapter()

    init {
        View.inflate(context, R.layout.view_sectioned_chip_selection_view, this)
        // Binds the child views, failing on the first required one that is missing.
        binding = run {
            var id = R.id.empty_state_view
            val emptyStateView = ViewBindings.findChildViewById<OneEmptyView>(this, id)
            if (emptyStateView != null) {
                id = R.id.sectioned_chip_recycler_view
                val recyclerView = ViewBindings.findChildViewById<RecyclerView>(this, id)
                if (recyclerView != null) {
                    id = R.id.title_text_view
                    val titleTextView = ViewBindings.findChildViewById<TextView>(this, id)
                    if (titleTextView != null) {
                        return@run SectionedChipSelectionBinding(this, emptyStateView, recyclerView, titleTextView)
                    }
                }
            }
            val resourceName = resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
    }

    private fun setTitle(title: String) = with(binding) {
        // An empty title hides the text view, so no blank line takes up space.
        titleTextView.isVisible = title.isNotEmpty()
        titleTextView.text = title
    }

    fun showSectionedChips(
        title: String,
        sectionedChips: List<OptionList>,
        activeChip: Option,
        emptyStateField: Field,
        callBack: ChipSelectionCallback
    ) {
        setTitle(title)
        if (sectionedChips.isEmpty()) {
            binding.emptyStateView.bindState(
                EmptyState.EMPTY_RESPONSE, emptyStateField.title, emptyStateField.subtitle
            )
            // The state is bound first, but the view is shown only when the field has a title or a
            // subtitle; if both are empty, the area stays hidden.
            binding.emptyStateView.isVisible = emptyStateField.title.isNotEmpty() || emptyStateField.subtitle.isNotEmpty()
        } else {
            // Works on a copy, so the caller's list is not changed while each section is replaced
            // in place. For example, with an active code "A", a section holding chips A and B
            // becomes one where only A has isActive set to true.
            val mappedSectionChips = sectionedChips.toMutableList()
            mappedSectionChips.forEachIndexed { index, optionList ->
                val title = optionList.title
                val options = optionList.options.map {
                    // Matching uses the code alone, so a chip in any section that shares the
                    // active code is marked active and every other chip is reset to inactive.
                    val isActive = it.code == activeChip.code
                    it.copy(isActive = isActive)
                }

                mappedSectionChips[index] = OptionList(title, options)
            }

            adapter.submitList(mappedSectionChips)
            adapter.callBack = callBack
            // With no item animator, a list resubmitted with new active flags updates without
            // change animations.
            binding.sectionedChipRecyclerView.itemAnimator = null
            binding.sectionedChipRecyclerView.adapter = adapter
            // Hides an empty state left over from an earlier call that had no sections.
            binding.emptyStateView.isVisible = false
        }
    }
}
