package nt

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** The featured product's benefits, one line each. */
class BenefitListAdapter : RecyclerView.Adapter<BenefitListAdapter.BenefitHolder>() {

    var items: List<String> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    class BenefitHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    /** The [count] benefits shown before are gone. */
    fun notifyItemsRemoved(count: Int) = notifyItemRangeRemoved(0, count)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = BenefitHolder(TextView(parent.context))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: BenefitHolder, position: Int) {
        holder.text.text = "• " + items[position]
    }
}
