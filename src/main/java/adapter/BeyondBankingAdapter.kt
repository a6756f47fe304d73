package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.recyclerview.widget.RecyclerView
import com.brivevex.byon.domain.model.Menu

/** The beyond-banking package's services, one checkable row each; [selectedItem] is the one chosen (-1: none). */
class BeyondBankingAdapter : RecyclerView.Adapter<BeyondBankingAdapter.Holder>() {

    val data: MutableList<Menu> = mutableListOf()
    var selectedItem = -1
    var clickListener: (Menu) -> Unit = {}

    class Holder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_multiple_choice, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val benefit = data[position]
        (holder.itemView as CheckedTextView).apply {
            text = benefit.title
            isChecked = position == selectedItem
        }
        holder.itemView.setOnClickListener { clickListener(benefit) }
    }

    override fun getItemCount() = data.size
}
