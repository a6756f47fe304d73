package zh

import android.graphics.drawable.Drawable
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.brivevex.byon.common_ui.widget.one_line_chart.OneLineChart

/** Marks the touched point of a line chart with [pointIcon] (the chart's colour dot); nothing touched clears it. */
class ChartValueSelectedListener(
    private val chart: OneLineChart,
    private val pointIcon: Drawable?
) : OnChartValueSelectedListener {

    private var marked: Entry? = null

    override fun onValueSelected(entry: Entry, highlight: Highlight) {
        marked?.icon = null
        entry.icon = pointIcon
        marked = entry
        chart.invalidate()
    }

    override fun onNothingSelected() {
        marked?.icon = null
        marked = null
        chart.invalidate()
    }
}
