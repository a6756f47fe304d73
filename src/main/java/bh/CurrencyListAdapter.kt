package bh

import android.view.ViewGroup
import android.widget.CheckBox
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.brivevex.byon.domain.model.Option

/**
 * An account menu's currencies, one box each; one currency is ticked at a time. Ticking goes to
 * [onCurrencyChecked], unticking to [onCurrencyUnchecked].
 */
class CurrencyListAdapter : RecyclerView.Adapter<CurrencyListAdapter.Holder>() {

    val differ = AsyncListDiffer(this, object : DiffUtil.ItemCallback<Option>() {
        override fun areItemsTheSame(oldItem: Option, newItem: Option) = oldItem.code == newItem.code
        override fun areContentsTheSame(oldItem: Option, newItem: Option) = oldItem == newItem
    })

    var onCurrencyChecked: (Option) -> Unit = {}
    var onCurrencyUnchecked: (Option) -> Unit = {}

    private var checkedCode: String? = null

    /** The currency the list opens with (the first one the server marks selected). */
    fun getDefaultAccount(): Option? = differ.currentList.firstOrNull { it.isSelected }

    fun setPreselectedCurrency(option: Option?) {
        checkedCode = option?.code
        notifyDataSetChanged()
    }

    class Holder(val box: CheckBox) : RecyclerView.ViewHolder(box)

    override fun getItemCount() = differ.currentList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(
        CheckBox(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    )

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val option = differ.currentList[position]
        holder.box.setOnCheckedChangeListener(null)
        holder.box.text = option.title
        holder.box.isChecked = option.code == checkedCode
        holder.box.setOnCheckedChangeListener { _, checked ->
            if (checked) {
                checkedCode = option.code
                onCurrencyChecked(option)
            } else {
                checkedCode = null
                onCurrencyUnchecked(option)
            }
            holder.itemView.post { notifyDataSetChanged() }
        }
    }
}
