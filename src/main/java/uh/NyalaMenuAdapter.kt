package uh

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.brivevex.byon.common_ui.widget.OneSideMenuView
import com.brivevex.byon.domain.model.Menu
import com.brivevex.onemobileapp.R

/**
 * The benefits of a Nyala package, one row each (title, description, icon); when
 * [shouldShowError] the descriptions are in the warning colour. A tap goes to [onItemClick].
 */
class NyalaMenuAdapter(
    private val context: Context,
    private val shouldShowError: Boolean,
) : RecyclerView.Adapter<NyalaMenuAdapter.BenefitViewHolder>() {

    val dataSource = AsyncListDiffer(this, object : DiffUtil.ItemCallback<Menu>() {
        override fun areItemsTheSame(oldItem: Menu, newItem: Menu) = oldItem.identifier == newItem.identifier && oldItem.title == newItem.title
        override fun areContentsTheSame(oldItem: Menu, newItem: Menu) = oldItem == newItem
    })

    var onItemClick: (Menu) -> Unit = {}

    override fun getItemCount(): Int = dataSource.currentList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BenefitViewHolder {
        val view = OneSideMenuView(context, null).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        return BenefitViewHolder(view)
    }

    override fun onBindViewHolder(holder: BenefitViewHolder, position: Int) {
        val menu = dataSource.currentList[position]
        with(holder.view) {
            titleMenu = menu.title
            subTitleMenu = menu.description
            if (shouldShowError) subTitleMenuColor = context.getColor(R.color.red_primary)
            setMenuImageVisible(menu.iconUrl.isNotEmpty())
            if (menu.iconUrl.isNotEmpty()) setIconFromUrl(menu.iconUrl)
        }
        // OneSideMenuView keeps only its first click listener, so the row reads its item on tap.
        holder.view.setOnClickListener {
            val index = holder.bindingAdapterPosition
            if (index != RecyclerView.NO_POSITION) onItemClick(dataSource.currentList[index])
        }
    }

    class BenefitViewHolder(val view: OneSideMenuView) : RecyclerView.ViewHolder(view)
}
