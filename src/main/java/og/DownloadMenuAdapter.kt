package og

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** The download menu's entries by title; a tap goes to [onItemClick]. */
class DownloadMenuAdapter : RecyclerView.Adapter<DownloadMenuAdapter.Holder>() {

    var items: List<String> = emptyList()
    var onItemClick: (String) -> Unit = {}

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false) as TextView)

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.text.text = item
        holder.text.setOnClickListener { onItemClick(item) }
    }
}
