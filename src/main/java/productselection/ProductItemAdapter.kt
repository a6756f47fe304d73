package productselection

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import databinding.ItemApplyProductBinding

/** A list of products to choose from: each one's [title] and [subtitle]; a tap hands it to [onClick]. */
class ProductItemAdapter<T>(
    private val title: (T) -> String,
    private val subtitle: (T) -> String,
    private val onClick: (T) -> Unit,
) : RecyclerView.Adapter<ProductItemAdapter.ItemHolder>() {

    var items: List<T> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    class ItemHolder(val binding: ItemApplyProductBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ItemHolder(ItemApplyProductBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val item = items[position]
        holder.binding.productTitleTxt.text = title(item)
        holder.binding.productSubtitleTxt.text = subtitle(item)
        holder.binding.root.setOnClickListener { onClick(item) }
    }
}
