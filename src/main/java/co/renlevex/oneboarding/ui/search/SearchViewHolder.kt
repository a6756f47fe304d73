/*
 * Holds an item_search row and writes a title into its txt_title view, doing nothing if that view
 * is absent.
 */
package co.renlevex.oneboarding.ui.search

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.renlevex.oneboarding.R

class SearchViewHolder(val view: View): RecyclerView.ViewHolder(view) {
    fun bindText(title: String) {
        view.findViewById<TextView>(R.id.txt_title)?.text = title
    }
}
