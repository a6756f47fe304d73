/*
 * Shows a list of document-preparation rows, each with an image, a title and a description.
 * Assigning listDocument replaces the data and redraws every row; each row is inflated from
 * item_document_preparation and filled by its holder.
 */
package co.renlevex.oneboarding.ui.landing

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.renlevex.oneboarding.R
import co.renlevex.oneboarding.model.LandingDocumentData

class LandingDocumentAdapter : RecyclerView.Adapter<LandingDocumentAdapter.LandingDocumentHolder>() {

    var listDocument: List<LandingDocumentData> = emptyList()
    set(value) {
        field = value
        // Whole-list refresh with no diffing, so any assignment rebinds every visible row.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LandingDocumentHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_document_preparation, parent, false)
        return LandingDocumentHolder(view)
    }

    override fun getItemCount(): Int = listDocument.size

    override fun onBindViewHolder(holder: LandingDocumentHolder, position: Int) {
        // Position comes from the RecyclerView and stays below getItemCount, which is the list
        // size.
        holder.bindData(listDocument[position])
    }

    inner class LandingDocumentHolder(val view: View): RecyclerView.ViewHolder(view) {
        fun bindData(data: LandingDocumentData) {
            with(view) {
                // The views are looked up on each bind; the safe calls skip any id missing from
                // the row layout.
                findViewById<ImageView>(R.id.item_document_preparation_img)?.setImageResource(data.drawable)
                findViewById<TextView>(R.id.item_document_preparation_title_txt)?.text = data.title
                findViewById<TextView>(R.id.item_document_preparation_description_txt)?.text = data.description
            }
        }
    }
}
