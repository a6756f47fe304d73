package eh

import android.view.ViewGroup
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView

/** A selection list: one check box per item with the item's text; a tap ticks it and goes to [onItemClick]. */
class CheckboxAdapter : RecyclerView.Adapter<CheckboxAdapter.Holder>() {

    var items: MutableList<Any?> = mutableListOf()
    var onItemClick: (Any?) -> Unit = {}
    var style: CheckboxStyle = CheckboxStyle.CHECKBOX
    private val checked = mutableSetOf<Int>()

    class Holder(val box: CheckBox) : RecyclerView.ViewHolder(box)

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(
        CheckBox(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    )

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.box.text = item?.toString().orEmpty()
        holder.box.isChecked = position in checked
        holder.box.setOnClickListener {
            val pos = holder.adapterPosition
            if (holder.box.isChecked) checked.add(pos) else checked.remove(pos)
            onItemClick(item)
        }
    }
}
