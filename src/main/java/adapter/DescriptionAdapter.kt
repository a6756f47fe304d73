package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.brivevex.byon.core.model.remote.payment.Description
import util.maxLines

/** The rows of a summary: each description's title over its value (at most [maxLinesDescription] lines; 0: all). */
class DescriptionAdapter(items: List<com.brivevex.byon.domain.model.Description> = emptyList()) :
    ListAdapter<Description, DescriptionAdapter.Holder>(Diff) {

    var maxLinesDescription: Int = 0

    init {
        // A card's details come as the app's descriptions: shown by title, value and note.
        submitList(items.map { Description(it.title, it.value, it.note) })
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(android.R.id.text1)
        val value: TextView = view.findViewById(android.R.id.text2)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = getItem(position)
        holder.title.text = item.title
        holder.value.text = item.value
        holder.value.maxLines = maxLines(maxLinesDescription)
    }

    private object Diff : DiffUtil.ItemCallback<Description>() {
        override fun areItemsTheSame(oldItem: Description, newItem: Description) = oldItem.title == newItem.title
        override fun areContentsTheSame(oldItem: Description, newItem: Description) = oldItem == newItem
    }
}
