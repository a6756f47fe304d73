/*
 * Keeps a full list and a filtered copy of DisplayableData items, and shows the filtered copy as
 * rows of titles. searchData runs an Android Filter that keeps items whose trimmed title contains
 * the text, ignoring case, and publishes the matches as the new filtered copy. A row click reports
 * the item's index in the full list, not its row position, to the listener set by setItemListener.
 */
package co.renlevex.oneboarding.ui.search

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.recyclerview.widget.RecyclerView
import co.renlevex.oneboarding.R

class SearchAdapter<T: DisplayableData>: RecyclerView.Adapter<SearchViewHolder>(), Filterable{
    var listData: List<T> = emptyList()
        set(value) {
            // Assigning a new list drops any current filter result and redraws every item.
            field = value
            listFiltered = value
            notifyDataSetChanged()
        }
    private var listFiltered: List<T> = emptyList()
    private var listener: (Int) -> Unit = {}

    fun searchData(searchText: String) = filter.filter(searchText)

    fun setItemListener(listener: (Int) -> Unit) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchViewHolder {
        return SearchViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_search, parent, false))
    }

    override fun getItemCount(): Int {
        return listFiltered.size
    }

    override fun onBindViewHolder(holder: SearchViewHolder, position: Int) {
        // position counts rows of the filtered copy, not of listData.
        val b = listFiltered[position]
        holder.apply {
            bindText(b.displayTitle)
            view.setOnClickListener {
                // Looked up by equals, so with duplicate items the first match wins; for example,
                // full list A, B, C filtered by "b" shows B at row 0 and reports 1.
                val indexOf = listData.indexOf(b)
                listener(indexOf)
            }
        }
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(sequence: CharSequence?): FilterResults {
                val source = listData
                val results = FilterResults()
                val list = ArrayList<T>()
                // Case-insensitive match against the trimmed title
                source.forEach {
                    // A null query is treated as the empty string, so every item passes.
                    if (it.displayTitle.trim().contains(sequence ?: "", true)) {
                        list.add(it)
                    }
                }
                results.values = list
                results.count = list.size
                return results
            }

            override fun publishResults(sequence: CharSequence?, results: FilterResults?) {
                // Null or non-list results leave no visible rows.
                listFiltered = results?.values as? List<T> ?: emptyList()
                notifyDataSetChanged()
            }
        }
    }
}
