/*
 * Draws a single filled line series from a LineChart model on an MPAndroidChart view inflated from
 * a layout. setChartData is the one entry point. It first applies the ChartStyle flags through
 * setupLineChart, then turns each point into an entry whose x is its list index. It then attaches
 * a marker and custom x-axis and right-y-axis renderers, and bounds the right axis by the first
 * and last labelY strings. The series color and the tint of the selection drawable both come from
 * the model's backgroundColor, parsed the same way in two places; all data is bound to the right
 * axis and the left axis is off.
 */
package com.brivevex.byon.common_ui.widget.one_line_chart

import ah.ChartMarkerView
import resource.AmountSanitizer
import resource.CardUtils
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.brivevex.byon.domain.model.LineChart
import com.brivevex.onemobileapp.R
import eb.ChartValueFormatter
import databinding.OneLineChartBinding
import zh.ChartRightYAxisRenderer
import zh.ChartStyle
import zh.ChartValueSelectedListener
import zh.ChartXAxisRenderer

class OneLineChart(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {

    /**
     * Inflating with this as root attaches the layout to the widget, so the binding is ready
     * before any setter runs.
     */
    private val binding: OneLineChartBinding = OneLineChartBinding.bind(View.inflate(context, R.layout.one_line_chart, this))

    /**
     * Builds the selection listener with an ellipse drawable tinted by the model color; if the
     * drawable resource yields null, the ?. call skips the tint and null is passed on.
     */
    private fun setLineChartListener(value: LineChart) {
        // Falls back to gray when the color code cannot be parsed
        val backgroundColor = try {
            Color.parseColor(value.backgroundColor)
        } catch (e: Exception) {
            Color.GRAY
        }

        val drawable = AppCompatResources.getDrawable(context, R.drawable.ic_ellipse_with_shadow)
        drawable?.setTint(backgroundColor)
        binding.lineChart.setOnChartValueSelectedListener(
            ChartValueSelectedListener(this, drawable)
        )
    }

    /**
     * Applies the style's touch, drag and animation flags and its axis styling, while scaling and
     * pinch zoom stay off whatever the style says.
     */
    private fun setupLineChart(style: ChartStyle) {
        binding.lineChart.background = ContextCompat.getDrawable(context, R.color.white_primary)
        binding.lineChart.run {
            description.isEnabled = false
            setTouchEnabled(style.touchEnabled)
            setDrawGridBackground(false)
            setDragEnabled(style.dragEnabled)
            setScaleEnabled(false)
            setPinchZoom(false)
            style.setXAxisStyle(this@OneLineChart.context, xAxis)
            style.setYAxisRightStyle(this@OneLineChart.context, axisRight)
            axisLeft.isEnabled = false

            if (style.animationEnabled) {
                // Animates the line in along the x axis over 1500 ms.
                animateX(1500, Easing.EaseInSine)
            }

            legend.isEnabled = false
        }
    }

    /**
     * Replaces whatever the chart shows: each call reapplies the style and clears old data before
     * building the new set.
     */
    fun setChartData(lineChartData: LineChart, style: ChartStyle) {
        binding.lineChart.run {

            setupLineChart(style)

            invalidate()
            clear()
            val values = ArrayList<Entry>()
            // x is the point's position, not a parsed date: three points give x = 0, 1, 2, which
            // are also the indexes into indexXDate, xTitle and yTitle.
            lineChartData.points.forEachIndexed { index, point ->
                val value = point.yAxis.value.toFloat()
                values.add(
                    Entry(index.toFloat(), value)
                )
            }

            val indexXDate: MutableList<String> = lineChartData.points.map { it.xAxis.label }.toMutableList()
            val xTitle: MutableList<String> = lineChartData.points.map { it.xAxis.title }.toMutableList()
            val yTitle: MutableList<String> = lineChartData.points.map { it.yAxis.title }.toMutableList()
            // The marker gets per-point titles in the same order as the entries.
            val mv = ChartMarkerView(this@OneLineChart.context, xTitle, yTitle)

            mv.chartView = this@run
            marker = mv
            setExtraOffsets(12f, 12f, 12f, 12f)

            // The same RIGHT dependency is used for the series, the x-axis renderer's transformer
            // and the right y renderer, so all three share one value-to-pixel mapping.
            val indexXAxis = YAxis.AxisDependency.RIGHT

            val gridParam = style.getXAxisLabel(indexXDate)
            xAxis.valueFormatter = IndexAxisValueFormatter(gridParam)

            val colorEnabled = mutableListOf<Float>()
            // Keeps the positions of labels the style left non-empty; labels [Jan, "", Mar] give
            // colorEnabled [0f, 2f], which is handed to the x-axis renderer.
            val listSorted = gridParam.withIndex().filter {
                it.value.isNotEmpty()
            }

            colorEnabled.clear()
            listSorted.forEach {
                colorEnabled.add(
                    it.index.toFloat()
                )
            }

            setXAxisRenderer(ChartXAxisRenderer(viewPortHandler, xAxis, getTransformer(indexXAxis), colorEnabled))
            axisRight.let {
                var tickAmount = lineChartData.labelY.size

                // Clamps the label count to 2..25: 30 labels give 25 ticks and one label gives 2;
                // passing true forces exactly that many evenly spaced labels.
                if (tickAmount > 25) tickAmount = 25
                if (tickAmount < 2) tickAmount = 2

                it.setLabelCount(tickAmount, true)

                // labelY is read as ordered from highest to lowest, so after sanitizing, its first
                // entry sets the axis maximum and its last the minimum.
                val valueOnAxisLeftMax = AmountSanitizer.sanitize(lineChartData.labelY.firstOrNull().orEmpty()).toFloat()
                val valueOnAxisLeftMin = AmountSanitizer.sanitize(lineChartData.labelY.lastOrNull().orEmpty()).toFloat()

                it.axisMaximum = valueOnAxisLeftMax
                it.axisMinimum = valueOnAxisLeftMin

                style.setAxisRightLimitLine(this@OneLineChart.context, valueOnAxisLeftMax, valueOnAxisLeftMin, it)
            }

            // Set far above any likely point count so the library's visible-value limit does not
            // come into play.
            setMaxVisibleValueCount(10000000)
            val transformer = getTransformer(indexXAxis)
            rendererRightYAxis = ChartRightYAxisRenderer(lineChartData, viewPortHandler, axisRight, transformer)

            val lineData = LineDataSet(values, "")
            lineData.apply {
                setDrawIcons(true)
                setDrawValues(false)
                setDrawCircles(false)
                setDrawCircleHole(false)
                setDrawFilled(true)
                setDrawHorizontalHighlightIndicator(false)
                axisDependency = indexXAxis
                lineWidth = 2f
                formLineWidth = 2f
                formSize = 15f
                valueTextSize = 12f
                // The fill area uses ChartValueFormatter for its bounds and the gradient from
                // gradientColor set below for its paint.
                fillFormatter = ChartValueFormatter(this@OneLineChart)
                fillColor = ContextCompat.getColor(this@OneLineChart.context, R.color.white_primary)

                // Same fallback as setLineChartListener, so the line and the selection indicator
                // share one color.
                val color = try {
                    Color.parseColor(lineChartData.backgroundColor)
                } catch (e: Exception) {
                    Color.GRAY
                }
                setColor(color)

                highLightColor = ContextCompat.getColor(this@OneLineChart.context, R.color.black_medium)
                // The highlight line is drawn dashed, with dash length 12, gap 5 and no phase
                // offset.
                enableDashedHighlightLine(12f, 5f, 0f)

                fillDrawable = CardUtils.gradient(
                    this@OneLineChart.context,
                    lineChartData.gradientColor,
                    GradientDrawable.Orientation.TOP_BOTTOM
                )
            }

            val dataSets = arrayListOf<ILineDataSet>()
            dataSets.add(lineData)

            data = LineData(dataSets)
            setLineChartListener(lineChartData)
        }
    }
}
