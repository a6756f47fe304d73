/*
 * Shows location items in a list that can be narrowed by text, keeping the full list and the shown
 * subset apart. searchData runs the Filter, whose result replaces only the shown subset. Row
 * clicks report positions in the full list.
 */
package co.renlevex.oneboarding.ui.search

import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.recyclerview.widget.RecyclerView
import co.renlevex.oneboarding.R
import android.view.LayoutInflater

class LocationSearchAdapter<T: DisplayableLocationData> : RecyclerView.Adapter<LocationSearchViewHolder>(), Filterable {
    /**
     * Setting new data shows all of it at once, dropping any earlier filter result.
     */
    var listData: List<T> = emptyList()
        set(value) {
            field = value
            listFiltered = value
            notifyDataSetChanged()
        }
    private var listener: (Int) -> Unit = {}
    private var listFiltered: List<T> = emptyList()

    fun searchData(searchText: String) {
        filter.filter(searchText)
    }

    fun setItemListener(listener: (Int) -> Unit) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LocationSearchViewHolder {
        return LocationSearchViewHolder(
                LayoutInflater
                        .from(parent.context)
                        .inflate(R.layout.item_location, parent, false)
        )
    }

    override fun getItemCount(): Int = listFiltered.size

    override fun onBindViewHolder(holder: LocationSearchViewHolder, position: Int) {
        val item = listFiltered[position]
        holder.bindText(item.displayTitle, item.displayStreet, item.displayDistance)

        holder.view.setOnClickListener {
            // indexOf uses equality, so with duplicate items the first match's index is reported.
            val i = listData.indexOf(item)
            listener.invoke(i)
        }
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(constraint: CharSequence?): FilterResults {
                val source = listData

                return FilterResults().apply {
                    values = source.filter {
                        // Matches are case-insensitive substrings of the trimmed title or street.
                        // For example, "main" keeps a title of "Main Branch", and a null
                        // constraint keeps every item.
                        it.displayTitle.trim().contains(constraint ?: "", true) || it.displayStreet.trim().contains(constraint ?: "", true)
                    }
                    count = listFiltered.size
                }
            }

            override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
                @Suppress("UNCHECKED_CAST")
                listFiltered = results?.values as? List<T> ?: emptyList()
                notifyDataSetChanged()
            }
        }
    }
}
