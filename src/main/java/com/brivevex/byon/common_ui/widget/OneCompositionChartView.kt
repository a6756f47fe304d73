package com.brivevex.byon.common_ui.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.brivevex.onemobileapp.R
import databinding.OneCompositionChartViewBinding

class OneCompositionChartView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    lateinit var binding: OneCompositionChartViewBinding

    var chartTitle: String
        get() = binding.chartTitle.text.toString()
        set(value) { binding.chartTitle.text = value }

    /**
     * The legend adapter is replaced on every assignment. Earlier segments are removed before the
     * new ones are added. Each segment has width 0 and weight equal to its value, so the bar is split in
     * proportion. For example, values 30 and 90 give 25% and 75% of the width.
     */
    var dataSet: List<CompositionChartDataSet> = ArrayList()
        set(value) {
            binding.chartLegendRv.adapter = LegendAdapter(value)
            binding.chartContainer.removeAllViews()
            value.forEach { item ->
                val view = View(context)
                view.layoutParams = LayoutParams(
                    0,
                    LayoutParams.MATCH_PARENT,
                    item.value.toFloat()
                )

                // parseColor throws on a string it cannot read; that segment is drawn gray instead
                // of failing the whole chart.
                val color: Int = try {
                    Color.parseColor(item.color)
                } catch (e: Exception) {
                    Color.GRAY
                }
                view.setBackgroundColor(color)
                binding.chartContainer.addView(view)
            }

            field = value
        }

    /**
     * The three children are looked up by ID after inflation. A layout missing any of them fails
     * here at construction.
     */
    init {
        inflate(context, R.layout.view_one_composition_chart, this)

        // Same error as a generated view binding when a required child is absent
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

        val chartContainer = ViewBindings.findChildViewById<LinearLayout>(this, R.id.chart_container)
            ?: throw missingView(R.id.chart_container)
        val chartLegendRv = ViewBindings.findChildViewById<RecyclerView>(this, R.id.chart_legend_rv)
            ?: throw missingView(R.id.chart_legend_rv)
        val chartTitle = ViewBindings.findChildViewById<TextView>(this, R.id.chart_title)
            ?: throw missingView(R.id.chart_title)

        val binding = OneCompositionChartViewBinding(
            this,
            chartContainer,
            chartTitle,
            chartLegendRv
        )
        this.binding = binding
    }

    /**
     * One slice of the composition chart.
     * @property name Name of the item
     * @property value Weight of the slice in the bar
     * @property color Color of the slice, parsed with [Color.parseColor]; gray if it cannot be parsed
     */
    class CompositionChartDataSet(val name: String, val value: Double, val color: String) {
        /**
         * Always "%". It still takes part in equals, hashCode and toString.
         */
        val unit: String? = "%"

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CompositionChartDataSet) return false
            if (name != other.name) return false
            // compareTo treats NaN as equal to NaN and tells 0.0 from -0.0. This matches
            // Double.hashCode, so equal objects hash alike.
            if (value.compareTo(other.value) != 0) return false
            if (unit != other.unit) return false
            if (color != other.color) return false
            return true
        }

        override fun hashCode(): Int {
            // Fields are folded with multiplier 31 in the same order that equals compares them.
            var result = name.hashCode()
            result = result * 31 + value.hashCode()
            result = result * 31 + (unit?.hashCode() ?: 0)
            result = result * 31 + color.hashCode()
            return result
        }

        override fun toString(): String =
            "CompositionChartDataSet(name=$name, value=$value, unit=$unit, color=$color)"
    }
}
