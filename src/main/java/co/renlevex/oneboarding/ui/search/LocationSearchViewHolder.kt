/*
 * Fills one location row's three text views, looking each up by id on every bind.
 */
package co.renlevex.oneboarding.ui.search

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.renlevex.oneboarding.R

class LocationSearchViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
    fun bindText(title: String, street: String, distance: String) {
        view.findViewById<TextView>(R.id.item_location_title)?.text = title
        view.findViewById<TextView>(R.id.item_location_street)?.text = street
        view.findViewById<TextView>(R.id.item_location_distance)?.apply {
            text = distance
            // A blank distance, such as "" or "  ", hides the distance view entirely.
            visibility = if (distance.isBlank()) View.GONE else View.VISIBLE
        }
    }
}
