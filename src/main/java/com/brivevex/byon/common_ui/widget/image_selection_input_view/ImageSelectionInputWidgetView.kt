/*
 * Presents a titled switch over a horizontal list of `Option` items, with an optional "new" tag.
 * The layout is inflated in `init` before the lazy binding is first read, and the list gets its
 * adapter there too. The adapter's item callback and the switch's click handler both forward to
 * listeners that callers register later. `setViewVisibility` shows or hides the subtitle and list
 * together, and `checkSwitchAndShow` ticks the switch and shows them in one step.
 */
package com.brivevex.byon.common_ui.widget.image_selection_input_view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brivevex.byon.domain.model.Tag
import com.brivevex.byon.domain.model.Option
import com.brivevex.onemobileapp.R
import databinding.ImageSelectionInputWidgetBinding
import qh.ImageSelectionAdapter
import resource.show

class ImageSelectionInputWidgetView(
    context: Context,
    attrs: AttributeSet
) : ConstraintLayout(context, attrs) {

    /**
     * Lazy so that `bind` runs only after `View.inflate` in `init` has attached the children it
     * looks up.
     */
    private val binding by lazy { ImageSelectionInputWidgetBinding.bind(this) }

    private var adapter: ImageSelectionAdapter? = null

    var title: String = ""
        set(value) {
            field = value
            binding.titleTextView.text = value
        }

    private var onItemClickListener: ((Option) -> Unit)? = null
    private var switchClickListener: ((Boolean) -> Unit)? = null

    init {
        View.inflate(context, R.layout.image_selection_input_widget_view, this)

        adapter = ImageSelectionAdapter()
        binding.imageSelectionRecyclerView.layoutManager =
            LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding.imageSelectionRecyclerView.adapter = adapter

        adapter?.run {
            // The listener is read when a click happens, not when this lambda is made, so a
            // listener set after construction still gets clicks; before one is set, clicks are
            // dropped.
            callback = { option -> this@ImageSelectionInputWidgetView.onItemClickListener?.invoke(option) }
        }

        // A click listener on the switch runs after it has toggled, so `onSwitchClick` reports the
        // new checked state.
        binding.switchCompat.setOnClickListener { onSwitchClick(this) }

        binding.titleTextView.show()
        binding.switchCompat.show()
    }

    fun setData(thematicList: List<Option>) {
        adapter?.run {
            items = thematicList
            refresh()
        }
    }

    fun checkSwitchAndShow() {
        // Setting `isChecked` in code does not go through the click listener, so
        // `switchClickListener` is not told about this change.
        binding.switchCompat.isChecked = true
        setViewVisibility(true)
    }

    fun setViewVisibility(visible: Boolean) {
        binding.subtitleTextView.visibility = if (visible) View.VISIBLE else View.GONE
        binding.imageSelectionRecyclerView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Passing false changes nothing, so a tag shown by an earlier true call stays visible.
     */
    fun setNew(isNew: Boolean) {
        if (isNew) {
            val tag = Tag(
                text = context.getString(R.string.new_menu),
                textColor = context.getColor(R.color.white_primary),
                backgroundColor = context.getColor(R.color.red_primary)
            )
            binding.newTagView.setSmallerTag(tag)
            binding.newTagView.show()
        }
    }

    fun setOnItemClickListener(onClick: (option: Option) -> Unit) {
        this.onItemClickListener = onClick
    }

    fun setOnSwitchClickListener(onClick: (isChecked: Boolean) -> Unit) {
        this.switchClickListener = onClick
    }

    private fun onSwitchClick(widget: ImageSelectionInputWidgetView) {
        switchClickListener?.invoke(widget.binding.switchCompat.isChecked)
    }
}
