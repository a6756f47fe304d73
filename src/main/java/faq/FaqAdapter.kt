package faq

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.brivevex.byon.domain.model.FaqItem

/** Questions with their answers; a tap on a question shows or hides its answer. */
class FaqAdapter : RecyclerView.Adapter<FaqAdapter.Holder>() {

    val items: MutableList<FaqItem> = mutableListOf()

    class Holder(view: View) : RecyclerView.ViewHolder(view)

    fun itemCount(): Int = items.size

    /** Shows the first [count] items afresh. */
    fun refresh(count: Int) = notifyItemRangeChanged(0, count)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        val answer = holder.itemView.findViewById<TextView>(android.R.id.text2)
        holder.itemView.findViewById<TextView>(android.R.id.text1).text = item.question
        answer.text = item.answer
        answer.isVisible = false
        holder.itemView.setOnClickListener { answer.isVisible = !answer.isVisible }
    }

    override fun getItemCount() = items.size
}
