package inbox

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brivevex.byon.domain.model.Inbox
import databinding.ItemAccountBinding

/**
 * The inbox's messages: name, description and date, unread ones in bold; a tap goes to [listener].
 */
class InboxAdapter : RecyclerView.Adapter<InboxAdapter.InboxHolder>() {

    /** Told which message was tapped. */
    interface ItemCallback {
        fun onItemClicked(position: Int, inbox: Inbox)
    }

    val items: MutableList<Inbox> = mutableListOf()

    var listener: ItemCallback? = null

    class InboxHolder(val binding: ItemAccountBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        InboxHolder(ItemAccountBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: InboxHolder, position: Int) {
        val item = items[position]
        holder.binding.accountProductTxt.text = item.name
        holder.binding.accountProductTxt.setTypeface(null, if (item.isRead) Typeface.NORMAL else Typeface.BOLD)
        holder.binding.accountNumberTxt.text = item.description
        holder.binding.accountBalanceTxt.text = item.date
        holder.binding.root.setOnClickListener { listener?.onItemClicked(holder.bindingAdapterPosition, item) }
    }
}
