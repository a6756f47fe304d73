package zh

import android.graphics.Canvas
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.renderer.XAxisRenderer
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.ViewPortHandler

/** Draws the x axis' grid lines only at the points that carry a label ([gridPositions], as x values). */
class ChartXAxisRenderer(
    viewPortHandler: ViewPortHandler,
    xAxis: XAxis,
    transformer: Transformer,
    private val gridPositions: List<Float>
) : XAxisRenderer(viewPortHandler, xAxis, transformer) {

    override fun renderGridLines(c: Canvas) {
        if (!mAxis.isEnabled || !mAxis.isDrawGridLinesEnabled) return
        preparePaints()
        val points = FloatArray(gridPositions.size * 2) { if (it % 2 == 0) gridPositions[it / 2] else 0f }
        mTrans.pointValuesToPixel(points)
        for (i in points.indices step 2) {
            c.drawLine(points[i], mViewPortHandler.contentTop(), points[i], mViewPortHandler.contentBottom(), mGridPaint)
        }
    }
}
