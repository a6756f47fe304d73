package com.brivevex.byon.common_ui.widget

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brivevex.byon.common_ui.widget.OneCompositionChartView.CompositionChartDataSet
import com.brivevex.onemobileapp.R

/** The legend of a composition chart: one row per slice, a dot in its colour, its name and its share. */
class LegendAdapter(private val items: List<CompositionChartDataSet>) : RecyclerView.Adapter<LegendAdapter.Holder>() {

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false) as TextView)

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        val size = holder.text.resources.getDimensionPixelSize(R.dimen.space_half)
        val dot = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(runCatching { Color.parseColor(item.color) }.getOrDefault(Color.GRAY))
            setBounds(0, 0, size, size)
        }
        holder.text.setCompoundDrawables(dot, null, null, null)
        holder.text.compoundDrawablePadding = size
        holder.text.text = "${item.name} ${item.value}${item.unit.orEmpty()}"
    }
}
