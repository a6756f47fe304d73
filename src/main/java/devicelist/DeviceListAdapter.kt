package devicelist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brivevex.byon.ui.linkeddevice.DeviceCallback
import com.brivevex.byon.ui.linkeddevice.LinkedDeviceViewModel.Device
import com.brivevex.onemobileapp.R
import databinding.ItemLinkedDeviceBinding

/** The other devices linked to the account; a tap picks a device (or drops the pick), and [callback] hears the picks. */
class DeviceListAdapter : RecyclerView.Adapter<DeviceListAdapter.Holder>() {

    var items: List<Device> = emptyList()
    var callback: DeviceCallback? = null
    private val selected = linkedSetOf<Device>()

    class Holder(val binding: ItemLinkedDeviceBinding) : RecyclerView.ViewHolder(binding.root)

    /** The list now holds [count] new items: the picks start over. */
    fun onItemsUpdated(count: Int) {
        selected.clear()
        notifyItemRangeChanged(0, count)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(ItemLinkedDeviceBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val device = items[position]
        holder.binding.modelText.text = device.deviceModel
        holder.binding.dateText.text = holder.itemView.context.getString(R.string.linked_since, device.dateBind)
        holder.binding.selectCheck.isChecked = device in selected
        holder.binding.root.setOnClickListener {
            if (!selected.remove(device)) selected.add(device)
            holder.binding.selectCheck.isChecked = device in selected
            callback?.onSelectionChanged(selected.toList())
        }
    }
}
