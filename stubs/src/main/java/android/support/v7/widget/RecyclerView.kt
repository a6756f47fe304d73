/*
 * Stand-in for the pre-AndroidX support library's RecyclerView (not served): material-dialogs
 * 0.9.6.0 and slidinguppanel 3.4.0 were built against it. It is AndroidX's RecyclerView under the
 * old name. Adapter and ViewHolder extend AndroidX's (the redeclared abstract methods give the
 * bridges from AndroidX's erased signatures); the old LayoutManager type is a handle on an AndroidX
 * one, since the old getLayoutManager() returns a type AndroidX's can't. Kotlin, because only
 * @JvmName can give the class both getLayoutManager() methods.
 */
package android.support.v7.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

open class RecyclerView(context: Context, attrs: AttributeSet?) :
    androidx.recyclerview.widget.RecyclerView(context, attrs) {

    private var layout: LayoutManager? = null

    fun setLayoutManager(layout: LayoutManager?) {
        this.layout = layout
        super.setLayoutManager(layout?.delegate)
    }

    @JvmName("getLayoutManager")
    fun getSupportLayoutManager(): LayoutManager? = layout

    fun setAdapter(adapter: Adapter<*>?) {
        super.setAdapter(adapter)
    }

    override fun getAdapter(): Adapter<*>? = super.getAdapter() as? Adapter<*>

    fun addOnScrollListener(listener: OnScrollListener) {
        super.addOnScrollListener(object : androidx.recyclerview.widget.RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: androidx.recyclerview.widget.RecyclerView, dx: Int, dy: Int) {
                listener.onScrolled(this@RecyclerView, dx, dy)
            }
        })
    }

    abstract class Adapter<VH : ViewHolder> : androidx.recyclerview.widget.RecyclerView.Adapter<VH>() {
        abstract override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH

        abstract override fun onBindViewHolder(holder: VH, position: Int)
    }

    abstract class ViewHolder(itemView: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(itemView)

    abstract class LayoutManager(@JvmField val delegate: androidx.recyclerview.widget.RecyclerView.LayoutManager) {
        fun canScrollVertically(): Boolean = delegate.canScrollVertically()

        fun scrollToPosition(position: Int) = delegate.scrollToPosition(position)

        fun getDecoratedTop(child: View): Int = delegate.getDecoratedTop(child)

        fun getDecoratedBottom(child: View): Int = delegate.getDecoratedBottom(child)

        fun getDecoratedMeasuredHeight(child: View): Int = delegate.getDecoratedMeasuredHeight(child)
    }

    abstract class OnScrollListener {
        open fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        }
    }
}
