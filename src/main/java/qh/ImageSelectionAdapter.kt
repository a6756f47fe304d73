package qh

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brivevex.byon.domain.model.Option

/** The options of an image selection, one per row by title (the selected one marked); a tap goes to [callback]. */
class ImageSelectionAdapter : RecyclerView.Adapter<ImageSelectionAdapter.Holder>() {

    var items: List<Option> = emptyList()
    var callback: (Option) -> Unit = {}

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    /** Redraws the rows from [items]. */
    fun refresh() = notifyDataSetChanged()

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(
        LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false) as TextView
    ).apply { text.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val option = items[position]
        holder.text.text = option.title
        holder.text.isSelected = option.isSelected
        holder.text.setOnClickListener { callback(option) }
    }
}
