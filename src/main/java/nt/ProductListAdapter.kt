package nt

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brivevex.byon.domain.model.Product
import databinding.ItemAccountBinding

/** A new customer's products to open: each one's name and short description; a tap applies. */
class ProductListAdapter : RecyclerView.Adapter<ProductListAdapter.ProductHolder>() {

    var items: List<Product> = emptyList()
    var callBack: ProductItemCallback? = null

    class ProductHolder(val binding: ItemAccountBinding) : RecyclerView.ViewHolder(binding.root)

    /** The list now holds [count] new products. */
    fun notifyItemsInserted(count: Int) = notifyDataSetChanged()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ProductHolder(ItemAccountBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ProductHolder, position: Int) {
        val item = items[position]
        holder.binding.accountProductTxt.text = item.name.ifEmpty { item.title }
        holder.binding.accountNumberTxt.text = item.shortDescription
        holder.binding.root.setOnClickListener { callBack?.onProductClicked(item) }
    }
}
