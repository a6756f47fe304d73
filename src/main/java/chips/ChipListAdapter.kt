package chips

import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.brivevex.byon.common_ui.models.ChipData

/**
 * The chips of a chip row (OneChipSelectionView): each chip's text, coloured by [theme] as
 * selected or not; a tap hands the chip's index to [callback].
 */
class ChipListAdapter : RecyclerView.Adapter<ChipListAdapter.ChipHolder>() {

    /** The chips and their selection, as the row keeps them. */
    var items: List<ChipData> = emptyList()
    var theme: ChipTheme = ChipTheme.DEFAULT
    var isMultipleSelection: Boolean = false

    /** The space between chips (a dimension resource), 0 for none. */
    var spaceDimen: Int = 0
    var callback: (Int) -> Unit = {}

    private var shown: List<ChipData> = emptyList()

    class ChipHolder(val chip: TextView) : RecyclerView.ViewHolder(chip)

    /** A snapshot of [items] to show, so later changes to them show only through [updateItems]. */
    fun createItems(): List<ChipData> = items.map { it.copy() }

    fun updateItems(newItems: List<ChipData>) {
        shown = newItems
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChipHolder {
        val chip = TextView(parent.context)
        val padding = (parent.resources.displayMetrics.density * 12).toInt()
        chip.setPadding(padding, padding / 2, padding, padding / 2)
        return ChipHolder(chip)
    }

    override fun getItemCount() = shown.size

    override fun onBindViewHolder(holder: ChipHolder, position: Int) {
        val item = shown[position]
        val context = holder.chip.context
        holder.chip.text = item.chipText
        holder.chip.isEnabled = item.isAvailable
        holder.chip.setBackgroundColor(ContextCompat.getColor(context, if (item.isSelected) theme.selectedBackground else theme.background))
        holder.chip.setTextColor(ContextCompat.getColor(context, if (item.isSelected) theme.selectedText else theme.text))
        val margin = if (spaceDimen != 0) context.resources.getDimensionPixelSize(spaceDimen) else 0
        holder.chip.layoutParams = RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT
        ).apply { marginEnd = margin; bottomMargin = margin }
        holder.chip.setOnClickListener { if (item.isAvailable) callback(holder.bindingAdapterPosition) }
    }
}
