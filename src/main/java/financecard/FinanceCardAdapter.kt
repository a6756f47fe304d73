package financecard

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brivevex.byon.common_ui.models.ProductFinance
import com.brivevex.byon.common_ui.widget.one_finance_card.OneFinanceCard
import com.brivevex.onemobileapp.R

/**
 * The products under a finance header, one finance card each; the card's copy, item and ticker
 * taps go to the listeners with the row's position, a tooltip tap to [onTooltipClickedListener].
 */
class FinanceCardAdapter(
    private val onCopyClickedListener: (Int) -> Unit,
    private val onItemClickedListener: (Int) -> Unit,
    private val onTickerClickedListener: (Any, Int) -> Unit,
    private val onTooltipClickedListener: () -> Unit
) : RecyclerView.Adapter<FinanceCardAdapter.Holder>() {

    var listProduct: MutableList<ProductFinance> = mutableListOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    class Holder(val card: OneFinanceCard) : RecyclerView.ViewHolder(card)

    override fun getItemCount() = listProduct.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_finance_card, parent, false) as OneFinanceCard)

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.card.bind(listProduct[position], CardStyle.DEFAULT)
        holder.card.setOnCopyClickedListener { onCopyClickedListener(holder.bindingAdapterPosition) }
        holder.card.setOnItemClickedListener { onItemClickedListener(holder.bindingAdapterPosition) }
        holder.card.setOnTickerClickedListener { link -> onTickerClickedListener(link, holder.bindingAdapterPosition) }
        holder.card.setOnTooltipClickedListener { onTooltipClickedListener() }
    }
}
