package et

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brivevex.byon.domain.model.ChartData

/** The legend of a portfolio's pie chart: each part's title and share, in the part's colour. */
class PieDetailAdapter(private val compositions: List<ChartData>) : RecyclerView.Adapter<PieDetailAdapter.Holder>() {

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(
        LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false) as TextView
    )

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val part = compositions[position]
        holder.text.text = "${part.title} ${part.value.stripTrailingZeros().toPlainString()}%"
        runCatching { Color.parseColor(part.colorInHex) }.onSuccess { holder.text.setTextColor(it) }
    }

    override fun getItemCount() = compositions.size
}
