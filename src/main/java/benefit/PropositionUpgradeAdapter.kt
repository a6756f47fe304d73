package benefit

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brivevex.byon.domain.model.AccountProduct

/** The products the customer may upgrade the proposition to; a tap opens the product. */
class PropositionUpgradeAdapter(
    private val items: List<AccountProduct>,
    private val contract: BenefitScreenContract
) : RecyclerView.Adapter<PropositionUpgradeAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val product = items[position]
        holder.itemView.findViewById<TextView>(android.R.id.text1).text = product.title
        holder.itemView.findViewById<TextView>(android.R.id.text2).text = product.subtitle
        holder.itemView.setOnClickListener { contract.openAccountProduct(product) }
    }

    override fun getItemCount() = items.size
}
