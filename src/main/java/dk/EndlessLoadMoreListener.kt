package dk

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Asks [listener] for the next page when a list scrolls near its end; [isLoading] holds it off
 * while a page is coming. [threshold] is how many items before the end (5 when null).
 */
class EndlessLoadMoreListener(
    private val layoutManager: LinearLayoutManager,
    threshold: Int?,
    private val listener: EndlessLoadListener,
) : RecyclerView.OnScrollListener() {

    /** Told to load page [page]. */
    interface EndlessLoadListener {
        fun onLoadMore(page: Int)
    }

    var isLoading = false

    private val threshold = threshold ?: 5
    private var page = 1

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (dy <= 0 || isLoading) return
        if (layoutManager.findLastVisibleItemPosition() + threshold >= layoutManager.itemCount) {
            isLoading = true
            page += 1
            listener.onLoadMore(page)
        }
    }
}
