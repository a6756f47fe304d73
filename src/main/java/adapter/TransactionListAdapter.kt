package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brivevex.byon.domain.model.TransactionResult
import databinding.ItemAccountBinding
import resource.AmountFormatter

/**
 * The transactions of a multiple transfer or payment: each one's title, recipient and amount; a
 * tap hands it to [onClick].
 */
class TransactionListAdapter(
    private val data: List<TransactionResult>,
    private val onClick: (TransactionResult) -> Unit,
) : RecyclerView.Adapter<TransactionListAdapter.TransactionHolder>() {

    class TransactionHolder(val binding: ItemAccountBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        TransactionHolder(ItemAccountBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount() = data.size

    override fun onBindViewHolder(holder: TransactionHolder, position: Int) {
        val item = data[position]
        holder.binding.accountProductTxt.text = item.transactionTitle
        holder.binding.accountNumberTxt.text = item.recipient.accountName.ifEmpty { item.recipient.accountNo }
        holder.binding.accountBalanceTxt.text =
            AmountFormatter.formatCurrency(item.transactionCurrency, item.transactionAmount.toDouble(), showFraction = true)
        holder.binding.root.setOnClickListener { onClick(item) }
    }
}
