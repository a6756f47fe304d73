package com.brivevex.byon.common_ui.widget

import android.annotation.SuppressLint
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** One cell of the forex rate table (a currency, a buying or a selling rate), row by row. */
data class RateInformationItem(val text: String)

/** The forex rate table's cells; it shows [updateCount] of [items]. */
class ForexTableAdapter : RecyclerView.Adapter<ForexTableAdapter.Holder>() {

    var items: List<RateInformationItem> = emptyList()
    private var count = 0

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    @SuppressLint("NotifyDataSetChanged")
    fun updateCount(count: Int) {
        this.count = count
        notifyDataSetChanged()
    }

    override fun getItemCount() = count

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false) as TextView)

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.text.gravity = Gravity.CENTER
        holder.text.text = items[position].text
    }
}
