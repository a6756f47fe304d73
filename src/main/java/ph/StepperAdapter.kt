package ph

import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.brivevex.onemobileapp.R

/** The steps of a horizontal stepper: [stepperLength] bars, those up to [activePosition] in the active colour. */
class StepperAdapter : RecyclerView.Adapter<StepperAdapter.Holder>() {

    var activePosition: Int = 0
    var stepperLength: Int = 0

    class Holder(view: View) : RecyclerView.ViewHolder(view)

    fun notifyStepsChanged() = notifyDataSetChanged()

    override fun getItemCount() = stepperLength

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val res = parent.resources
        val view = View(parent.context).apply {
            layoutParams = ViewGroup.MarginLayoutParams(
                parent.width.takeIf { it > 0 && stepperLength > 0 }?.let { it / stepperLength - res.getDimensionPixelSize(R.dimen.space_x2) }
                    ?: res.getDimensionPixelSize(R.dimen.space_half) * 4,
                res.getDimensionPixelSize(R.dimen.space_x2)
            ).apply { marginEnd = res.getDimensionPixelSize(R.dimen.space_x2) }
        }
        return Holder(view)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val color = if (position <= activePosition) R.color.red_primary else R.color.gray_light
        holder.itemView.setBackgroundColor(ContextCompat.getColor(holder.itemView.context, color))
    }
}
