package adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.brivevex.byon.common_ui.models.MenuItem
import com.brivevex.byon.common_ui.widget.OneSideMenuView
import com.brivevex.byon.common_ui.widget.OneSideMenuView.Companion.setLoading
import listtype.ListType
import menulistener.MenuSelectionListener

/**
 * A list of menus, each row a [OneSideMenuView] (title, description, icon, chevron or a spinner
 * while the menu loads); a tap goes to [listener].
 */
class ListAdapterHelper(private val type: ListType = ListType.DEFAULT) :
    ListAdapter<MenuItem, ListAdapterHelper.MenuViewHolder>(MenuDiff) {

    var listener: MenuSelectionListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuViewHolder {
        val view = OneSideMenuView(parent.context, null).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        return MenuViewHolder(view)
    }

    override fun onBindViewHolder(holder: MenuViewHolder, position: Int) {
        val item = getItem(position)
        with(holder.view) {
            titleMenu = item.menu.title
            subTitleMenu = item.menu.description
            setMenuImageVisible(item.menu.iconUrl.isNotEmpty())
            if (item.menu.iconUrl.isNotEmpty()) setIconFromUrl(item.menu.iconUrl)
            setLineVisible(type.showsLine && position < itemCount - 1)
            setLoading(item.isLoading)
        }
        // OneSideMenuView keeps only its first click listener, so the row reads its item on tap.
        holder.view.setOnClickListener {
            val position = holder.bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) listener?.onMenuSelected(getItem(position).menu)
        }
    }

    class MenuViewHolder(val view: OneSideMenuView) : RecyclerView.ViewHolder(view)

    private object MenuDiff : DiffUtil.ItemCallback<MenuItem>() {
        override fun areItemsTheSame(oldItem: MenuItem, newItem: MenuItem) =
            oldItem.menu.identifier == newItem.menu.identifier && oldItem.menu.title == newItem.menu.title

        override fun areContentsTheSame(oldItem: MenuItem, newItem: MenuItem) = oldItem == newItem
    }
}
