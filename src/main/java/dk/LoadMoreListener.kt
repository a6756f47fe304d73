package dk

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Asks [listener] for more when a list scrolls near its end ([threshold] items before it, 5 when
 * null), handing on the offset reached; [isLoading] holds it off while more is coming.
 */
class LoadMoreListener(
    private val layoutManager: LinearLayoutManager,
    threshold: Int?,
    private val listener: OnLoadMoreListener,
) : RecyclerView.OnScrollListener() {

    interface OnLoadMoreListener {
        fun onLoadMore(offset: String)
    }

    var isLoading = false

    private val threshold = threshold ?: 5

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (dy <= 0 || isLoading) return
        if (layoutManager.findLastVisibleItemPosition() + threshold >= layoutManager.itemCount) {
            isLoading = true
            listener.onLoadMore(layoutManager.itemCount.toString())
        }
    }
}
