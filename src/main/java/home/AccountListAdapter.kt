package home

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brivevex.byon.core.model.remote.sof.ResponseAccount
import databinding.ItemAccountBinding
import resource.AccountNumberFormatter
import resource.AmountFormatter

/**
 * A list of the customer's accounts: product, number and balance; a tap hands the account to
 * [onClick].
 */
class AccountListAdapter(private val onClick: (ResponseAccount) -> Unit = {}) :
    RecyclerView.Adapter<AccountListAdapter.AccountHolder>() {

    var items: List<ResponseAccount> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    class AccountHolder(val binding: ItemAccountBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        AccountHolder(ItemAccountBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: AccountHolder, position: Int) {
        val account = items[position]
        holder.binding.accountProductTxt.text = account.productName.orEmpty().ifEmpty { account.accountName.orEmpty() }
        holder.binding.accountNumberTxt.text = AccountNumberFormatter.format(account.accountNo.orEmpty())
        holder.binding.accountBalanceTxt.text =
            AmountFormatter.formatCurrency(account.accountCurrency, account.totalBalance, showFraction = true)
        holder.binding.root.setOnClickListener { onClick(account) }
    }
}
