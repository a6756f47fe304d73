/*
 * Lists agreements, each with a title and a checkbox, and keeps their checked state in
 * listAggreement. A toggle replaces that item with a copy holding the new flag, passes the whole
 * list to agreementListener and redraws every row. Until setAgreementCheckListener is called,
 * toggles only update the list.
 */
package co.renlevex.oneboarding.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.renlevex.oneboarding.R
import co.renlevex.oneboarding.model.Agreement

class TncAdapter: RecyclerView.Adapter<TncAdapter.TncViewHolder>(){
    var listAggreement: MutableList<Agreement> = mutableListOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Defaults to a no-op and receives the adapter's own mutable list, not a copy.
     */
    var agreementListener: (MutableList<Agreement>) -> Unit = {}

    fun setAgreementCheckListener(listener: (MutableList<Agreement>) -> Unit) {
        this.agreementListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TncViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_agreement, parent, false)
        return TncViewHolder(view)
    }

    override fun getItemCount(): Int {
        return listAggreement.size
    }

    override fun onBindViewHolder(holder: TncViewHolder, position: Int) {
        holder.bindData(listAggreement[position], position)
    }

    inner class TncViewHolder(private val tncView: View): RecyclerView.ViewHolder(tncView){
        fun bindData(agreement: Agreement, position: Int){
            tncView.findViewById<TextView>(R.id.agreement_info_txt).text = agreement.title
            tncView.findViewById<CheckBox>(R.id.agreement_check).apply {
                // Clearing the listener first stops the isChecked assignment on a recycled row
                // from firing the old callback and overwriting another agreement.
                setOnCheckedChangeListener(null)
                isChecked = agreement.isCheck
                // For example, ticking the box at position 2 stores agreement.copy(isCheck = true)
                // at index 2, and the full redraw then rebinds every row with fresh positions.
                setOnCheckedChangeListener { compoundButton, isCheck ->
                    listAggreement[position] = agreement.copy(isCheck = isCheck)
                    agreementListener(listAggreement)
                    notifyDataSetChanged()
                }
            }
        }
    }

}
