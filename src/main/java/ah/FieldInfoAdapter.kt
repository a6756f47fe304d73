package ah

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.brivevex.byon.common_ui.models.FieldInfo

/** Rows of title over value; a row's colour (when set) tints its value, its icon (when set) stands after it. */
class FieldInfoAdapter : ListAdapter<FieldInfo, FieldInfoAdapter.Holder>(Diff) {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(android.R.id.text1)
        val value: TextView = view.findViewById(android.R.id.text2)
        val defaultValueColors = value.textColors
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = getItem(position)
        holder.title.text = item.title
        holder.value.text = item.value
        if (item.colorResource != 0) holder.value.setTextColor(ContextCompat.getColor(holder.value.context, item.colorResource))
        else holder.value.setTextColor(holder.defaultValueColors)
        holder.value.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, item.rightIconDrawable, 0)
    }

    private object Diff : DiffUtil.ItemCallback<FieldInfo>() {
        override fun areItemsTheSame(oldItem: FieldInfo, newItem: FieldInfo) = oldItem.title == newItem.title
        override fun areContentsTheSame(oldItem: FieldInfo, newItem: FieldInfo) =
            oldItem.value == newItem.value && oldItem.colorResource == newItem.colorResource && oldItem.rightIconDrawable == newItem.rightIconDrawable
    }
}
