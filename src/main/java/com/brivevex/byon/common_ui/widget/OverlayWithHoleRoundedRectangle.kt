/*
 * Image view that paints a full-size tint over its own image and cuts transparent holes in it: a
 * rounded rectangle, an oval, or both, at bounds the caller sets.
 */
package com.brivevex.byon.common_ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.brivevex.onemobileapp.R

class OverlayWithHoleRoundedRectangle @JvmOverloads constructor(ctx: Context, attrs: AttributeSet) : AppCompatImageView(ctx, attrs) {

    var paint = Paint(Paint.ANTI_ALIAS_FLAG)
    var paintClear = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        // A software layer gives the view its own bitmap, so the CLEAR paint erases the tint to
        // transparent inside the holes.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        paint.color = ctx.getColor(R.color.black_primary_opacity)
        paint.style = Paint.Style.FILL
        paintClear.style = Paint.Style.FILL
        paintClear.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawPaint(paint)
        roundRect?.let {
            // Corners use a fixed radius of 24 pixels on both axes.
            canvas.drawRoundRect(it, 24f, 24f, paintClear)
        }
        holeOval?.let {
            canvas.drawOval(it, paintClear)
        }
    }

    /**
     * Null means no hole of that shape, and setting either does not redraw, so a change shows on
     * the next draw, for example after invalidate().
     */
    var roundRect: RectF? = null
    var holeOval: RectF? = null

    companion object {
        const val ZERO = 0
    }

}
