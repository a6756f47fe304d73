package com.brivevex.byon.common_ui.widget.one_content_desription

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** The rows of a content description card; a tap on an action row goes to [onClick] with its item. */
class ContentAdapter(private val onClick: (Any) -> Unit) : RecyclerView.Adapter<ContentAdapter.Holder>() {

    var listContent: MutableList<ContentItem> = mutableListOf()

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(android.R.id.text1)
        val description: TextView = view.findViewById(android.R.id.text2)
    }

    override fun getItemCount() = listContent.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        when (val item = listContent[position]) {
            is ContentItem.Text -> {
                holder.title.text = item.title
                holder.description.text = item.description
                holder.itemView.setOnClickListener(null)
            }
            is ContentItem.Action -> {
                holder.title.text = item.title
                holder.description.text = ""
                holder.itemView.isEnabled = item.isEnabled
                holder.itemView.setOnClickListener { onClick(item) }
            }
        }
    }
}
