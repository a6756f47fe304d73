/*
 * Shows SubProductMonoline items in the same item_product_detail layout, with a name, a
 * description and an apply button. The button passes the row's sub-product to actionApply. Setting
 * listProduct redraws every row.
 */
package co.renlevex.oneboarding.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.renlevex.oneboarding.R
import co.renlevex.oneboarding.model.SubProductMonoline

class SubProductMonolineAdapter(val actionApply: (SubProductMonoline) -> Unit): RecyclerView.Adapter<SubProductMonolineAdapter.OnBoardViewHolder>() {

    /**
     * The default empty list shows no rows, and any new assignment refreshes the whole list.
     */
    var listProduct: List<SubProductMonoline> = emptyList()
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
        /**
         * Each view is looked up with a safe call, so a view missing from the layout skips that
         * field instead of failing.
         */
        fun bindData(subProduct: SubProductMonoline){
            view.findViewById<TextView>(R.id.product_title_txt)?.text = subProduct.name

            view.findViewById<TextView>(R.id.product_subtitle_txt)?.text = subProduct.description

            view.findViewById<Button>(R.id.apply_btn)?.apply {
                // Re-registering on each bind means a recycled holder reports its current
                // sub-product, not an earlier one.
                setOnClickListener {
                    actionApply(subProduct)
                }
            }
        }
    }
}
