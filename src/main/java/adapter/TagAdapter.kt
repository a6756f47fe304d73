package adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brivevex.byon.domain.model.Tag

/** A row of tags, each its label in its own colours; a tap goes to [tagClickCallback]. */
class TagAdapter : RecyclerView.Adapter<TagAdapter.Holder>() {

    var items: List<Tag> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    var tagClickCallback: (Tag) -> Unit = {}

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(
        LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false) as TextView
    ).apply { text.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val tag = items[position]
        holder.text.text = tag.text
        parseColor(tag.textColorInHex)?.let(holder.text::setTextColor)
        holder.text.setBackgroundColor(parseColor(tag.backgroundColorInHex) ?: Color.TRANSPARENT)
        holder.text.setOnClickListener { tagClickCallback(tag) }
    }

    private fun parseColor(hex: String): Int? = runCatching { Color.parseColor(hex) }.getOrNull()
}
