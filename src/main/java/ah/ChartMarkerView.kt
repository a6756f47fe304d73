package ah

import android.content.Context
import android.widget.TextView
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.brivevex.onemobileapp.R

/** The popup over a touched point of a line chart: the point's x title over its y title (by the point's index). */
class ChartMarkerView(
    context: Context,
    private val xTitles: List<String>,
    private val yTitles: List<String>
) : MarkerView(context, R.layout.chart_marker_view) {

    private val xText: TextView = findViewById(R.id.marker_x_text_view)
    private val yText: TextView = findViewById(R.id.marker_y_text_view)

    override fun refreshContent(entry: Entry, highlight: Highlight) {
        val index = entry.x.toInt()
        xText.text = xTitles.getOrNull(index).orEmpty()
        yText.text = yTitles.getOrNull(index).orEmpty()
        super.refreshContent(entry, highlight)
    }
}
