/*
 * Lists the question and answer pairs in an OccupationInfo as rows that cannot be edited. Each row
 * is a bare OneTextField that shows the question title as its hint and the chosen option's title
 * as its text.
 */
package co.renlevex.oneboarding.ui.summary

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.renlevex.oneboarding.model.OccupationInfo
import co.renlevex.oneboarding.model.Option
import co.renlevex.oneboarding.model.Question
import co.renlevex.oneboarding.widget.OneTextField

class SummaryOccupationAdapter :
    RecyclerView.Adapter<SummaryOccupationAdapter.SummaryOccupationViewHolder>() {

    var occupationInfo: OccupationInfo = OccupationInfo()
        set(value) {
            field = value
            // Every assignment rebinds all rows, even when the same value is set again.
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SummaryOccupationViewHolder {
        val view = OneTextField(parent.context)
        return SummaryOccupationViewHolder(view)
    }

    override fun getItemCount(): Int = occupationInfo.occupationSet.size

    override fun onBindViewHolder(holder: SummaryOccupationViewHolder, position: Int) {
        holder.bindData(occupationInfo.occupationSet[position])
    }

    inner class SummaryOccupationViewHolder(val view: View) :
        RecyclerView.ViewHolder(view) {

        fun bindData(pair: Pair<Question, Option>) {
            // This cast holds only because onCreateViewHolder always creates a OneTextField.
            val field = view as OneTextField
            // These settings are applied on every bind, so a recycled row always comes back
            // read-only and without a line.
            field.showLine(false)
            field.allowEdit(false)
            field.removeOneTextFieldCharInputFilter()
            field.hintTitle = pair.first.title
            field.text = pair.second.title
        }
    }
}
