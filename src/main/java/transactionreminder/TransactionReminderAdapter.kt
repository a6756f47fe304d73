package transactionreminder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brivevex.byon.domain.model.TransactionReminder
import config.AppConfig
import databinding.ItemAccountBinding
import resource.AmountFormatter

/**
 * The reminders of the transaction reminder widget: each payment's menu, its reference number and
 * amount (the reply carries no currency: a bill is in the default one); a tap hands it to [onItemClick].
 */
class TransactionReminderAdapter : RecyclerView.Adapter<TransactionReminderAdapter.ReminderHolder>() {

    val items: MutableList<TransactionReminder> = mutableListOf()

    var onItemClick: (TransactionReminder) -> Unit = {}

    class ReminderHolder(val binding: ItemAccountBinding) : RecyclerView.ViewHolder(binding.root)

    /** Tells the list that [count] reminders from [start] are gone. */
    fun removeItems(start: Int, count: Int) = notifyItemRangeRemoved(start, count)

    /** Tells the list that the reminders now number [count], all new. */
    fun addItems(count: Int) = notifyItemRangeInserted(0, count)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ReminderHolder(ItemAccountBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ReminderHolder, position: Int) {
        val item = items[position]
        holder.binding.accountProductTxt.text = item.menu.title
        holder.binding.accountNumberTxt.text = item.referenceNumber
        holder.binding.accountBalanceTxt.text =
            AmountFormatter.formatCurrency(item.amount.currency.code.ifEmpty { AppConfig.CURRENCY }, item.amount.value.toDouble(), showFraction = true)
        holder.binding.root.setOnClickListener { onItemClick(item) }
    }
}
