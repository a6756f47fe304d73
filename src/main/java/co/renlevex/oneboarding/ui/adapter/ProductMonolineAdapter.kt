/*
 * Lists ProductMonoline items as rows with a name, a description and an apply button. The button
 * passes the row's product to the actionApply callback given at construction. Setting listProduct
 * redraws all rows, and each bind reads the item at its position.
 */
package co.renlevex.oneboarding.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.renlevex.oneboarding.R
import co.renlevex.oneboarding.model.ProductMonoline

class ProductMonolineAdapter(val actionApply: (ProductMonoline) -> Unit): RecyclerView.Adapter<ProductMonolineAdapter.OnBoardViewHolder>() {

    /**
     * Replacing this list triggers a full refresh, and no per-item change notifications are sent.
     */
    var listProduct: List<ProductMonoline> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OnBoardViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_product_detail, parent, false)
        return OnBoardViewHolder(view)
    }

    override fun getItemCount(): Int {
        return listProduct.size
    }

    override fun onBindViewHolder(holder: OnBoardViewHolder, position: Int) {
        holder.bindData(listProduct[position])
    }

    inner class OnBoardViewHolder(val view: View): RecyclerView.ViewHolder(view) {
        fun bindData(product: ProductMonoline){
            view.findViewById<TextView>(R.id.product_title_txt)?.text = product.name

            view.findViewById<TextView>(R.id.product_subtitle_txt)?.text = product.description

            view.findViewById<Button>(R.id.apply_btn)?.apply {
                // The listener is set again on every bind and replaces the one from the row's
                // previous item, so a click reports the product now shown.
                setOnClickListener {
                    actionApply(product)
                }
            }
        }
    }
}
