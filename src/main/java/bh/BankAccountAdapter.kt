package bh

import android.view.Gravity
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brivevex.byon.domain.model.BankAccount

/**
 * An account menu's accounts: each row its product and number, the default account marked with
 * [status] and the selected one with [additionalStatus]. A tap on a row selects the account
 * ([onAccountChanged]); its box, when [canSelectDefaultAccount], makes it the default ([onAccountChecked]).
 */
class BankAccountAdapter : RecyclerView.Adapter<BankAccountAdapter.Holder>() {

    var bankAccounts: List<BankAccount> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    var status: String = ""
    var additionalStatus: String = ""
    var defaultBankAccount: BankAccount = BankAccount()
    var selectedBankAccount: BankAccount = BankAccount()
    var canSelectDefaultAccount: Boolean = false
    var onAccountChecked: (BankAccount) -> Unit = {}
    var onAccountChanged: (BankAccount) -> Unit = {}

    class Holder(row: LinearLayout, val text: TextView, val box: CheckBox) : RecyclerView.ViewHolder(row)

    override fun getItemCount() = bankAccounts.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val text = TextView(parent.context).apply { layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f) }
        val box = CheckBox(parent.context)
        val row = LinearLayout(parent.context).apply {
            gravity = Gravity.CENTER_VERTICAL
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            addView(text)
            addView(box)
        }
        return Holder(row, text, box)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val account = bankAccounts[position]
        val isDefault = account.accountNo == defaultBankAccount.accountNo
        val isSelected = account.accountNo == selectedBankAccount.accountNo
        holder.text.text = listOfNotNull(
            "${account.productName} ${account.accountNo}".trim(),
            status.takeIf { isDefault && it.isNotEmpty() },
            additionalStatus.takeIf { isSelected && it.isNotEmpty() }
        ).joinToString("\n")
        holder.box.setOnCheckedChangeListener(null)
        holder.box.isChecked = isDefault
        holder.box.isEnabled = canSelectDefaultAccount
        holder.box.setOnCheckedChangeListener { _, checked ->
            if (checked) {
                defaultBankAccount = account
                onAccountChecked(account)
                notifyDataSetChanged()
            }
        }
        holder.itemView.setOnClickListener {
            selectedBankAccount = account
            onAccountChanged(account)
            notifyDataSetChanged()
        }
    }
}
