package ax

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.brivevex.byon.domain.model.TransactionHistory
import resource.AmountFormatter

/** A card's or account's bookings, each with its description, date and signed amount. */
class TransactionHistoryAdapter : ListAdapter<TransactionHistory, TransactionHistoryAdapter.ViewHolder>(SAME) {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val description: TextView = view.findViewById(android.R.id.text1)
        val detail: TextView = view.findViewById(android.R.id.text2)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.description.text = item.transactionDescription.ifEmpty { item.description }
        val amount = AmountFormatter.formatCurrency(item.accountCurrency.ifEmpty { "IDR" }, item.amount.toDouble(), true)
        holder.detail.text = "${item.transactionDate.ifEmpty { item.transactionDateInIso }}  ${if (item.sign == "D") "-" else "+"}$amount"
    }

    private companion object {
        val SAME = object : DiffUtil.ItemCallback<TransactionHistory>() {
            override fun areItemsTheSame(oldItem: TransactionHistory, newItem: TransactionHistory) = oldItem == newItem
            override fun areContentsTheSame(oldItem: TransactionHistory, newItem: TransactionHistory) = oldItem == newItem
        }
    }
}
