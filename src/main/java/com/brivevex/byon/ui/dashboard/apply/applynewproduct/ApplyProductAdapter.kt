package com.brivevex.byon.ui.dashboard.apply.applynewproduct

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brivevex.byon.core.model.remote.product.AccountProductDetails
import databinding.ItemApplyProductBinding

/** The products to apply for: title and subtitle; a tap hands the product to [onClick]. */
class ApplyProductAdapter(private val onClick: (AccountProductDetails) -> Unit) :
    RecyclerView.Adapter<ApplyProductAdapter.ProductHolder>() {

    var items: List<AccountProductDetails> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    class ProductHolder(val binding: ItemApplyProductBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ProductHolder(ItemApplyProductBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ProductHolder, position: Int) {
        val product = items[position]
        holder.binding.productTitleTxt.text = product.title.orEmpty().ifEmpty { product.productTitle.orEmpty() }
        holder.binding.productSubtitleTxt.text = product.subtitle.orEmpty()
        holder.binding.root.setOnClickListener { onClick(product) }
    }
}
