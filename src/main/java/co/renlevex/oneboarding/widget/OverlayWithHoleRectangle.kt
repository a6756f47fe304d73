package co.renlevex.oneboarding.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View

/**
 * A dimmed overlay with a clear rectangular hole (where the document or the signature goes). The
 * rectangle is in window coordinates, as the screens measure it.
 */
class OverlayWithHoleRectangle @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    private val hole = Rect()
    private val dimPaint = Paint().apply { color = Color.argb(0x99, 0, 0, 0) }
    private val clearPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }

    init {
        // CLEAR needs an offscreen layer to punch through the dim instead of the window
        setLayerType(LAYER_TYPE_SOFTWARE, null)
    }

    fun setRectangle(rect: Rect) {
        hole.set(rect)
        hole.sort()
        // window coordinates to this view's
        val location = IntArray(2)
        getLocationInWindow(location)
        hole.offset(-location[0], -location[1])
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), dimPaint)
        if (!hole.isEmpty) canvas.drawRect(hole, clearPaint)
    }
}
