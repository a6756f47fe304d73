package ah

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * A summary's rows, each key over its value: [valueColor] (a colour int, when given) tints the
 * values, the row whose key is [boldKey] is bold, [onValueClick] (when given) gets a tapped row's
 * value, and a summary not [isEnabled] is greyed out.
 */
class FieldSummaryAdapter(
    items: Map<String, String>,
    private val valueColor: Int?,
    private val boldKey: String,
    private val onValueClick: ((String) -> Unit)?,
    private val isEnabled: Boolean
) : RecyclerView.Adapter<FieldSummaryAdapter.Holder>() {

    private val rows = items.toList()

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(android.R.id.text1)
        val value: TextView = view.findViewById(android.R.id.text2)
    }

    override fun getItemCount() = rows.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val (key, value) = rows[position]
        holder.title.text = key
        holder.value.text = value
        valueColor?.let(holder.value::setTextColor)
        holder.value.setTypeface(null, if (key == boldKey) Typeface.BOLD else Typeface.NORMAL)
        holder.itemView.isEnabled = isEnabled
        holder.itemView.alpha = if (isEnabled) 1f else DISABLED_ALPHA
        holder.itemView.setOnClickListener(onValueClick?.let { click -> View.OnClickListener { click(value) } })
    }

    private companion object {
        const val DISABLED_ALPHA = 0.5f
    }
}
