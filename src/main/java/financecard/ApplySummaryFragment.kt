package financecard

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import card.CardState
import com.brivevex.byon.common_ui.models.AdditionalInfo
import resource.AmountFormatter

/**
 * A finance card's extra rows: each its title over its amount (when shown); a disabled row is
 * greyed out. A tap goes to [onItemClicked], or to [onTooltipClicked] for a row with a tooltip.
 */
class ApplySummaryFragment(
    private val onItemClicked: () -> Unit,
    private val onTooltipClicked: () -> Unit
) : RecyclerView.Adapter<ApplySummaryFragment.Holder>() {

    var items: MutableList<AdditionalInfo> = mutableListOf()

    /** Redraws the first [count] rows. */
    fun notifyItemsChanged(count: Int) = notifyItemRangeChanged(0, count)

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(android.R.id.text1)
        val amount: TextView = view.findViewById(android.R.id.text2)
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val info = items[position]
        holder.title.text = info.title
        holder.amount.text = if (info.isShowAmount) AmountFormatter.formatCurrency(info.currency, info.amount.toDouble(), true) else ""
        holder.itemView.alpha = if (info.cardState == CardState.DISABLE) DISABLED_ALPHA else 1f
        holder.itemView.setOnClickListener { if (info.hasTooltip) onTooltipClicked() else onItemClicked() }
    }

    private companion object {
        const val DISABLED_ALPHA = 0.5f
    }
}
