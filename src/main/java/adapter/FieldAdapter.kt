package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.brivevex.byon.domain.model.Field

/** A summary's groups: each group's title over its rows ("title: value", one a line). */
class FieldAdapter : ListAdapter<Field, FieldAdapter.Holder>(Diff) {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(android.R.id.text1)
        val rows: TextView = view.findViewById(android.R.id.text2)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val field = getItem(position)
        holder.title.text = field.title
        holder.rows.text = field.descriptions.joinToString("\n") { "${it.title}: ${it.value}" }
    }

    private object Diff : DiffUtil.ItemCallback<Field>() {
        override fun areItemsTheSame(oldItem: Field, newItem: Field) = oldItem.code == newItem.code
        override fun areContentsTheSame(oldItem: Field, newItem: Field) = oldItem == newItem
    }
}
