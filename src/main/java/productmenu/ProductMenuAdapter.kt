package productmenu

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brivevex.byon.domain.model.Menu
import databinding.ItemApplyProductBinding
import listlayout.LayoutType

/** A product's menu (its programs and links): each item's title and description; a tap goes to [listener]. */
class ProductMenuAdapter(private val layoutType: LayoutType) : RecyclerView.Adapter<ProductMenuAdapter.ItemHolder>() {

    /** Told which menu item was tapped. */
    fun interface Listener {
        fun onMenuClicked(menu: Menu)
    }

    var listener: Listener? = null
    private var items: List<Menu> = emptyList()

    fun submitList(menus: List<Menu>) {
        items = menus
        notifyDataSetChanged()
    }

    /** [submitList] and [listener], as the Tanda360 Hold menu names them. */
    fun setItems(menus: List<Menu>) = submitList(menus)

    fun setCallBack(callback: Listener) {
        listener = callback
    }

    class ItemHolder(val binding: ItemApplyProductBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        val binding = ItemApplyProductBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        if (layoutType == LayoutType.LINEAR_CARD) {
            val inset = (8 * parent.resources.displayMetrics.density).toInt()
            binding.root.setPadding(inset * 2, inset, inset * 2, inset)
        }
        return ItemHolder(binding)
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val menu = items[position]
        holder.binding.productTitleTxt.text = menu.title
        holder.binding.productSubtitleTxt.text = menu.description.ifEmpty { menu.value }
        holder.binding.root.setOnClickListener { listener?.onMenuClicked(menu) }
    }
}
