/*
 * Shows text/flag pairs in a RecyclerView and styles each row by its flag. Assigning listBenefit
 * stores the list and redraws every row. onBindViewHolder passes the pair at that position to the
 * holder. The holder sets the text and enabled state, then chooses the icon, font and colour for
 * the active or inactive look.
 */
package co.renlevex.oneboarding.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.FontRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import co.renlevex.oneboarding.R

class BenefitAdapter: RecyclerView.Adapter<BenefitAdapter.BenefitHolder>() {

    /**
     * The first value of each pair is the row text and the second marks it as active. The setter
     * refreshes all rows, so a new list must be assigned for changes to show.
     */
    var listBenefit: List<Pair<String, Boolean>> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BenefitHolder {
        val holder = LayoutInflater.from(parent.context).inflate(R.layout.item_benefit, parent, false)
        val viewHolder = BenefitHolder(holder)

        return viewHolder
    }

    override fun getItemCount(): Int {
        return listBenefit.size
    }

    override fun onBindViewHolder(holder: BenefitHolder, position: Int) {
        holder.bindData(listBenefit[position])
    }

    inner class BenefitHolder(val view: View): RecyclerView.ViewHolder(view){
        fun bindData(benefit: Pair<String, Boolean>) {
            view.findViewById<TextView>(R.id.txt_benefit).apply {
                text = benefit.first
                isEnabled = benefit.second
                // Both branches set the icon, font and colour, so a recycled row never keeps the
                // previous item's look. True gives the active checkbox with bold black text, and
                // false gives the gray checkbox with regular light-gray text.
                if(benefit.second) generateBenefitView(this, view.findViewById(R.id.check_img), R.drawable.ic_checkbox_active, R.font.fira_sans_bold, R.color.black)
                else generateBenefitView(this, view.findViewById(R.id.check_img), R.drawable.ic_checkbox_active_gray,R.font.fira_sans_regular,R.color.lightGray)
            }
        }

        private fun generateBenefitView(textView: TextView, imageView: ImageView?, @DrawableRes drawableRes: Int, @FontRes fontRes: Int, @ColorRes fontColor: Int) {
            // The image parameter is nullable, so a row without check_img still gets its font and
            // colour.
            imageView?.setImageResource(drawableRes)
            textView.typeface = ResourcesCompat.getFont(textView.context, fontRes)
            textView.setTextColor(ContextCompat.getColor(textView.context, fontColor))
        }
    }
}
