package zh

import android.graphics.Canvas
import android.graphics.Paint
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.renderer.YAxisRenderer
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.ViewPortHandler
import com.brivevex.byon.domain.model.LineChart

/**
 * Writes the chart's own y labels on the right axis (its labelY, largest first, with its suffix)
 * in place of the computed values.
 */
class ChartRightYAxisRenderer(
    private val chart: LineChart,
    viewPortHandler: ViewPortHandler,
    axis: YAxis,
    transformer: Transformer
) : YAxisRenderer(viewPortHandler, axis, transformer) {

    override fun renderAxisLabels(c: Canvas) {
        if (!mAxis.isEnabled) return
        preparePaints()
        mAxisLabelPaint.textAlign = Paint.Align.LEFT
        val values = labelValues()
        val labels = chart.labelY.reversed()
        val points = FloatArray(values.size * 2) { if (it % 2 == 1) values[it / 2] else 0f }
        mTrans.pointValuesToPixel(points)
        values.indices.forEach { i ->
            val text = (labels.getOrNull(i) ?: values[i].toString()) + chart.suffixY
            c.drawText(text, mViewPortHandler.contentRight(), points[i * 2 + 1], mAxisLabelPaint)
        }
    }
}
