package receiptdetail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brivevex.byon.domain.model.Description
import databinding.ItemAccountBinding

/**
 * A receipt's details: each line's title, value and note; a line with an action is tappable.
 */
class ReceiptDetailAdapter : RecyclerView.Adapter<ReceiptDetailAdapter.LineHolder>() {

    var transactionsModel: List<Description> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    private var listener: (Description) -> Unit = {}

    fun setTransactionListener(listener: DescriptionItemCallback) {
        this.listener = listener
    }

    class LineHolder(val binding: ItemAccountBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        LineHolder(ItemAccountBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount() = transactionsModel.size

    override fun onBindViewHolder(holder: LineHolder, position: Int) {
        val line = transactionsModel[position]
        holder.binding.accountProductTxt.text = line.title
        holder.binding.accountNumberTxt.text = line.note
        holder.binding.accountBalanceTxt.text = line.value
        holder.binding.root.setOnClickListener { if (line.action.isNotEmpty()) listener(line) }
    }
}
