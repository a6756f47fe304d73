/*
 * Gives each item start, top and end offsets converted once through pxToDp, and a bottom offset of
 * bottomMargin, except the last item, which gets topMargin instead.
 */
package co.renlevex.oneboarding.util

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ItemDecorator(
    top: Int = 0, start: Int = 0, bottom: Int = 0, end: Int = 0
) : RecyclerView.ItemDecoration() {

    private var topMargin = top.pxToDp()
    private var startMargin = start.pxToDp()
    private var bottomMargin = bottom.pxToDp()
    private var endMargin = end.pxToDp()


    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // Index of the last item, e.g. 5 items gives 4; an empty or missing adapter gives 0.
        val numberOfRow = (parent.adapter?.itemCount ?: 0).takeIf { it != 0 }?.minus(1) ?: 0

        val rowBottomMargin = if (parent.getChildAdapterPosition(view) == numberOfRow) {
            topMargin
        } else bottomMargin

        outRect.set(startMargin, topMargin, endMargin, rowBottomMargin)
    }


}
