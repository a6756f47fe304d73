package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** Lines of text under a card's title; a tap goes to [headlineClickCallback]. */
class HeadlineAdapter : RecyclerView.Adapter<HeadlineAdapter.Holder>() {

    var items: List<String> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    var headlineClickCallback: (String) -> Unit = {}

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false) as TextView)

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val headline = items[position]
        holder.text.text = headline
        holder.text.setOnClickListener { headlineClickCallback(headline) }
    }
}
