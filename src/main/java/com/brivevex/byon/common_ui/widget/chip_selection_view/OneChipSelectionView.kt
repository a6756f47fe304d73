/*
 * Shows a row of selectable chips in a RecyclerView and keeps the selection state in step with the
 * chip data. setChips is the entry point: it installs the layout manager and adapter, hands the
 * chip list to the adapter, and seeds selectedIndex from the first chip flagged selected. In
 * multiple mode it also seeds selectedChipIndexes from every flagged chip. Taps arrive through the
 * adapter callback and go to the single or multiple handler; each calls the caller's listener
 * first, then updates the chip flags and rebuilds the adapter items. selectChip and
 * setSelectedIndex change the single selection from code without calling the listener.
 */
package com.brivevex.byon.common_ui.widget.chip_selection_view

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.google.android.flexbox.FlexboxLayoutManager
import com.brivevex.byon.common_ui.models.ChipData
import com.brivevex.onemobileapp.R
import chips.ChipListAdapter
import chips.ChipTheme
import databinding.ChipSelectionViewBinding

class OneChipSelectionView(
    context: Context,
    attrs: AttributeSet
) : ConstraintLayout(context, attrs) {

    val binding: ChipSelectionViewBinding

    init {

        inflate(
            context,
            R.layout.one_card_selection_view,
            this
        )

        // Fails at construction with the resource name if the inflated layout has no chip recycler
        // view.
        val chipRecyclerView = ViewBindings.findChildViewById<RecyclerView>(
            this,
            R.id.chip_recycler_view
        ) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                resources.getResourceName(
                    R.id.chip_recycler_view
                )
            )
        )

        binding = ChipSelectionViewBinding(
            this,
            chipRecyclerView
        )

    }

    private var selectedIndex: Int = -1
    private val adapter = ChipListAdapter()

    private val selectedChipIndexes = arrayListOf<Int>()

    /**
     * Returns the same backing list, not a copy, so a caller holding it sees later toggles; in
     * multiple mode later taps append, e.g. tapping 3 then 0 on an empty list gives [3, 0].
     */
    val indexSelectedChipList: List<Int>
        get() = selectedChipIndexes

    /**
     * Replaced by every setChips call; it is called with the tapped index before the selection
     * state changes.
     */
    var listener: (Int) -> Unit = {}

    fun setChips(
        listData: List<ChipData>,
        theme: ChipTheme = ChipTheme.DEFAULT,
        isFlexLayout: Boolean = false,
        isMultipleSelection: Boolean = false,
        listener: (Int) -> Unit
    ) {
        // Flex layout wraps chips onto several lines, otherwise they scroll horizontally
        val layoutManager = if (isFlexLayout) {
            FlexboxLayoutManager(context)
        } else {
            null
        } ?: LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)

        setupRecyclerView(
            layoutManager = layoutManager
        )

        adapter.apply {
            items = listData
            updateItems(createItems())
            this.theme = theme
            this.isMultipleSelection = isMultipleSelection
            if (isFlexLayout) spaceDimen = R.dimen.space_x1
            // The mode is captured here, so switching between single and multiple selection takes
            // another setChips call.
            this.callback = { index ->
                if (isMultipleSelection) {
                    setItemListenerMultipleSelection(
                        index = index
                    )
                } else {
                    setItemListenerSingleSelection(
                        index = index
                    )
                }
            }
        }

        this.listener = listener
        // Cleared on every call so indexes from a previous list do not survive; single mode leaves
        // it empty. For chips [A, B*, C*] in multiple mode it becomes [1, 2] and selectedIndex
        // becomes 1.
        selectedChipIndexes.clear()
        if (isMultipleSelection) {
            listData.forEachIndexed { i, chip -> if (chip.isSelected) selectedChipIndexes.add(i) }
        }
        // Set in both modes from the first flagged chip; with none flagged it is -1, meaning
        // nothing is selected.
        val selectedChip = listData.firstOrNull {
            it.isSelected
        }
        selectedIndex = if (selectedChip != null) {
            listData.indexOf(selectedChip)
        } else {
            -1
        }
    }

    /** The callers' form without a theme: the default theme. */
    fun setChips(listData: List<ChipData>, isFlexLayout: Boolean, isMultipleSelection: Boolean, listener: (Int) -> Unit) =
        setChips(listData, ChipTheme.DEFAULT, isFlexLayout, isMultipleSelection, listener)

    private fun setupRecyclerView(
        layoutManager: RecyclerView.LayoutManager
    ) {
        binding.chipRecyclerView.apply {
            // Null turns off RecyclerView's item animations.
            itemAnimator = null
            this.layoutManager = layoutManager
            this.adapter = this@OneChipSelectionView.adapter
        }
    }

    fun setSelectedIndex(
        index: Int
    ) {
        adapter.apply {
            // items[index] is not bounds-checked, so an index outside the list throws here before
            // any state changes.
            items[index].isSelected = true
            // No chip may be selected yet, so the previous index can be out of range
            try {
                items[selectedIndex].isSelected = false
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            updateItems(createItems())
            selectedIndex = index
        }
    }

    private fun setItemListenerMultipleSelection(
        index: Int
    ) {
        listener(index)

        // Membership in selectedChipIndexes, not the chip's own flag, decides the toggle: tapping
        // chip 2 while the list is [0, 2] clears its flag and leaves [0].
        val selectedIndex = selectedChipIndexes.contains(index)

        adapter.apply {
            items[index].isSelected = !selectedIndex
            updateItems(createItems())
        }

        if (selectedIndex) {
            // On a list of Int, Kotlin's remove takes the value, not a position, so this drops the
            // entry equal to index.
            selectedChipIndexes.remove(index)
        } else {
            selectedChipIndexes.add(index)
        }
    }

    private fun setItemListenerSingleSelection(
        index: Int
    ) {
        // The listener fires even when the tapped chip is already selected; only the flag update
        // is skipped then.
        listener(index)

        try {
            binding.chipRecyclerView.smoothScrollToPosition(
                index
            )
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        // The guard is needed: setSelectedIndex with the current index would set that chip's flag
        // to true and then straight back to false.
        if (selectedIndex != index) {
            setSelectedIndex(index)
        }
    }

    fun selectChip(
        index: Int
    ) {
        // Returns early for the current index and never calls the listener, unlike a tap.
        if (selectedIndex == index) {
            return
        }

        try {
            binding.chipRecyclerView.smoothScrollToPosition(
                index
            )
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        setSelectedIndex(index)
    }

    /** Told which chip was chosen. */
    interface ChipSelectionCallback {
        fun onItemSelected(selectedIndex: Int)
    }
}
