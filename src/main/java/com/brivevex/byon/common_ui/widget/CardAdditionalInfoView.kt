package com.brivevex.byon.common_ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.brivevex.onemobileapp.R

/**
 * The card header's extra panel (the card's limits): a title with an info icon over a line, then
 * one "title: value" row per item.
 */
class CardAdditionalInfoView(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    /** The panel's own views. */
    class Binding(val titleTextView: TextView, val iconView: ImageView, val lineView: View, val itemsView: LinearLayout)

    val binding: Binding

    init {
        orientation = VERTICAL
        val header = LinearLayout(context).apply { orientation = HORIZONTAL }
        val title = TextView(context).apply { visibility = GONE }
        val icon = ImageView(context).apply { setImageResource(R.drawable.ic_information); visibility = GONE }
        header.addView(title, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        header.addView(icon)
        val line = View(context).apply { setBackgroundResource(R.color.black_primary); visibility = GONE }
        val items = LinearLayout(context).apply { orientation = VERTICAL }
        addView(header)
        addView(line, LayoutParams(LayoutParams.MATCH_PARENT, 1))
        addView(items)
        binding = Binding(title, icon, line, items)
    }

    /** One row per item: its title and its value. */
    fun setItems(items: Map<String, String>) {
        binding.itemsView.removeAllViews()
        items.forEach { (title, value) -> binding.itemsView.addView(TextView(context).apply { text = "$title: $value" }) }
    }
}
