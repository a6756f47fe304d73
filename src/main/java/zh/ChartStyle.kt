package zh

import android.content.Context
import androidx.core.content.ContextCompat
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.brivevex.onemobileapp.R

/**
 * How a line chart looks and handles touch: whether it can be touched and dragged, whether it
 * animates in, how its axes are drawn and how many of the x labels are shown ([maxXLabels]).
 */
open class ChartStyle(
    val touchEnabled: Boolean = true,
    val dragEnabled: Boolean = false,
    val animationEnabled: Boolean = true,
    private val maxXLabels: Int = 5
) {
    open fun setXAxisStyle(context: Context, xAxis: XAxis) {
        xAxis.setDrawGridLines(true)
        xAxis.gridColor = ContextCompat.getColor(context, R.color.gray_light)
        xAxis.textColor = ContextCompat.getColor(context, R.color.gray_primary)
    }

    open fun setYAxisRightStyle(context: Context, axisRight: YAxis) {
        axisRight.setDrawGridLines(true)
        axisRight.gridColor = ContextCompat.getColor(context, R.color.gray_light)
        axisRight.textColor = ContextCompat.getColor(context, R.color.gray_primary)
    }

    /** The x labels to show: at most [maxXLabels] of them, evenly spread; the others are blank. */
    open fun getXAxisLabel(labels: List<String>): List<String> {
        if (labels.size <= maxXLabels) return labels
        val step = (labels.size - 1).toFloat() / (maxXLabels - 1)
        val shown = (0 until maxXLabels).map { Math.round(it * step) }.toSet()
        return labels.mapIndexed { index, label -> if (index in shown) label else "" }
    }

    /** Bounds the right axis at the labels' largest and smallest values, its grid lines in the line colour. */
    open fun setAxisRightLimitLine(context: Context, max: Float, min: Float, axisRight: YAxis) {
        axisRight.axisMaximum = max
        axisRight.axisMinimum = min
        axisRight.axisLineColor = ContextCompat.getColor(context, R.color.gray_light)
    }
}
