package eb

import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.formatter.IFillFormatter
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.brivevex.byon.common_ui.widget.one_line_chart.OneLineChart

/** Fills a line chart's area down to the bottom of its right axis (the one its line is drawn against). */
class ChartValueFormatter(private val chart: OneLineChart) : IFillFormatter {
    override fun getFillLinePosition(dataSet: ILineDataSet, dataProvider: LineDataProvider): Float =
        dataProvider.getAxis(YAxis.AxisDependency.RIGHT).axisMinimum
}
