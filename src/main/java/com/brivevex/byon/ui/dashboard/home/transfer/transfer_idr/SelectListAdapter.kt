package com.brivevex.byon.ui.dashboard.home.transfer.transfer_idr

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brivevex.byon.core.model.local.SelectionData

/** The choices of a selection list (SelectionFragment), one line each; a tap chooses one. */
class SelectListAdapter(private val onSelected: (SelectionData) -> Unit) : RecyclerView.Adapter<SelectListAdapter.ViewHolder>() {

    /** What is being chosen. */
    enum class SelectionType { FREQUENCY_TIME }

    var items: List<SelectionData> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        (holder.itemView as TextView).text = item.text
        holder.itemView.setOnClickListener { onSelected(item) }
    }

    override fun getItemCount(): Int = items.size
}
