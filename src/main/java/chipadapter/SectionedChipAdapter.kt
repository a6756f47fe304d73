package chipadapter

import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.brivevex.byon.domain.model.OptionList
import listener.ChipSelectionCallback

/** Chips in sections: each section's title, then one chip per option (the active one selected); a tap goes to [callBack]. */
class SectionedChipAdapter : ListAdapter<OptionList, SectionedChipAdapter.Holder>(Diff) {

    var callBack: ChipSelectionCallback? = null

    class Holder(val section: LinearLayout) : RecyclerView.ViewHolder(section)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(
        LinearLayout(parent.context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    )

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val section = getItem(position)
        holder.section.removeAllViews()
        holder.section.addView(TextView(holder.section.context).apply { text = section.title })
        section.options.forEach { option ->
            holder.section.addView(TextView(holder.section.context).apply {
                text = option.title
                isSelected = option.isActive
                setOnClickListener { callBack?.onChipSelected(option) }
            })
        }
    }

    private object Diff : DiffUtil.ItemCallback<OptionList>() {
        override fun areItemsTheSame(oldItem: OptionList, newItem: OptionList) = oldItem.title == newItem.title
        override fun areContentsTheSame(oldItem: OptionList, newItem: OptionList) = oldItem == newItem
    }
}
