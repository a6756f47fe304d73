package com.brivevex.byon.common_ui.view.history

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.brivevex.byon.domain.model.TransactionResult
import resource.AmountFormatter

/** A product's transactions, one row each (date, title, amount); a tap goes to the listener. */
class TransactionHistoryAdapter : ListAdapter<TransactionResult, TransactionHistoryAdapter.Holder>(SAME) {

    /** Told the transaction tapped, and its row. */
    fun interface TransactionItemListener {
        fun onClick(data: TransactionResult, position: Int)
    }

    var transactionType = TransactionHistoryView.TransactionType.SAVING
    private var listener: TransactionItemListener? = null

    fun setListener(listener: TransactionItemListener) {
        this.listener = listener
    }

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(
        LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false) as TextView
    )

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = getItem(position)
        val amount = AmountFormatter.formatCurrency(item.transactionCurrency, item.transactionAmount.toDouble(), showFraction = true)
        holder.text.text = "${item.transactionDate}  ${item.transactionTitle}\n$amount"
        holder.text.setOnClickListener { listener?.onClick(item, holder.bindingAdapterPosition) }
    }

    private companion object {
        val SAME = object : DiffUtil.ItemCallback<TransactionResult>() {
            override fun areItemsTheSame(old: TransactionResult, new: TransactionResult) = old.transactionId == new.transactionId
            override fun areContentsTheSame(old: TransactionResult, new: TransactionResult) = old == new
        }
    }
}
