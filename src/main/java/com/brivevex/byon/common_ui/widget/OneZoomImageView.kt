/*
 * Image view that fits its drawable inside the view, centred, then lets the user pinch-zoom
 * between 1x and 4x of that fitted size and drag the zoomed image with one finger. Every change
 * goes through one Matrix used as the image matrix: onMeasure sets the fitted scale and centring
 * offset, ScaleListener post-scales it, and onTouch post-translates it for drags. After each scale
 * or drag, constrainTranslation reads the matrix back and shifts it so the image stays within
 * bounds. contentWidth and contentHeight hold the fitted size, and multiplying them by scale gives
 * the on-screen size.
 */
package com.brivevex.byon.common_ui.widget

import android.content.Context
import android.graphics.Matrix
import android.graphics.PointF
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import androidx.appcompat.widget.AppCompatImageView

class OneZoomImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet) : AppCompatImageView(context, attrs), View.OnTouchListener, GestureDetector.OnGestureListener, GestureDetector.OnDoubleTapListener {

    private enum class DragState {
        START_DRAGGING, STOP_DRAGGING;
    }

    private val MIN_ZOOM = 1.0f
    private val MAX_ZOOM = 4.0f

    /**
     * Zoom as a multiple of the fitted size; 1.0 means exactly fitted, and onMeasure refits only
     * at that value, so a layout pass while zoomed keeps the user's matrix.
     */
    private var scale: Float

    // Desired dimension of the content (the drawable)
    private var contentWidth = 0f
    private var contentHeight = 0f

    private var viewWidth = 0
    private var viewHeight = 0

    /**
     * lastPoint holds the finger position from the previous event, so each move delta is measured
     * from it.
     */
    private val startPoint = PointF()
    private val lastPoint = PointF()
    private var dragState: DragState = DragState.STOP_DRAGGING

    private var matrix: Matrix? = null
    /**
     * Scratch buffer for Matrix.getValues; entries 2 and 5 are the x and y translation.
     */
    private var matrixValues = FloatArray(10)

    private var gestureDetector: GestureDetector? = null
    private var scaleDetector: ScaleGestureDetector? = null

    init {
        // Being clickable makes the view's own touch handling accept ACTION_DOWN, so the rest of
        // each gesture keeps arriving even though onTouch returns false.
        isClickable = true

        scale = MIN_ZOOM
        matrix = Matrix()
        setImageMatrix(matrix)

        scaleType = ScaleType.MATRIX

        gestureDetector = GestureDetector(context, this)
        scaleDetector = ScaleGestureDetector(
            context,
            ScaleListener()
        )

        setOnTouchListener(this)
    }

    companion object {
        /**
         * Returns the correction to add to a translation so it stays in bounds, or 0 when it
         * already is. Larger content may sit between viewDim - contentDim and 0, and smaller
         * content between 0 and viewDim - contentDim. Example: view 1000, content 1500,
         * translation -600 gives bounds -500..0 and returns 100.
         */
        @JvmStatic
        fun clampTranslation(delta: Float, viewDim: Float, contentDim: Float): Float {
            val minDelta = if (contentDim <= viewDim) 0f else viewDim - contentDim
            val maxDelta = if (contentDim <= viewDim) viewDim - contentDim else 0f

            return when {
                delta < minDelta -> -delta + minDelta
                delta > maxDelta -> -delta + maxDelta
                else -> 0f
            }
        }
    }

    override fun onDoubleTap(p0: MotionEvent): Boolean {
        return false
    }

    override fun onDoubleTapEvent(p0: MotionEvent): Boolean {
        return false
    }

    override fun onDown(p0: MotionEvent): Boolean {
        return false
    }

    override fun onFling(p0: MotionEvent?, p1: MotionEvent, p2: Float, p3: Float): Boolean {
        return false
    }

    override fun onLongPress(p0: MotionEvent) {
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        viewWidth = MeasureSpec.getSize(widthMeasureSpec)
        viewHeight = MeasureSpec.getSize(heightMeasureSpec)

        // At base zoom any pan is also reset, because the matrix is rebuilt from scratch.
        if (scale == MIN_ZOOM) {
            scale = MIN_ZOOM
            val drawable = drawable ?: return

            if (drawable.intrinsicWidth == 0 || drawable.intrinsicHeight == 0) return // Nothing to measure

            val bmSize = drawable.intrinsicWidth
            val bmHeight = drawable.intrinsicHeight

            val fitHorizontally = viewWidth.toFloat() / bmSize
            val fitVertically = viewHeight.toFloat() / bmHeight
            // The smaller ratio fits the whole drawable with its aspect ratio kept. Example: view
            // 1080x1920, drawable 540x540 gives ratios 2 and about 3.56, so scale 2, dy 420, dx 0,
            // and content 1080x1080.
            var scale = fitHorizontally
            if (scale > fitVertically) {
                scale = fitVertically
            }
            this.matrix?.setScale(scale, scale)

            val redundantYSpace = viewHeight - scale * bmHeight
            val redundantXSpace = viewWidth - scale * bmSize

            val dx = redundantXSpace / 2f
            val dy = redundantYSpace / 2f

            this.matrix?.postTranslate(dx, dy)
            contentWidth = viewWidth - 2 * dx
            contentHeight = viewHeight - 2 * dy
            imageMatrix = this.matrix

        }
    }

    override fun onScroll(p0: MotionEvent?, p1: MotionEvent, p2: Float, p3: Float): Boolean {
        return false
    }

    override fun onShowPress(p0: MotionEvent) {
    }

    override fun onSingleTapConfirmed(p0: MotionEvent): Boolean {
        return false
    }

    override fun onSingleTapUp(p0: MotionEvent): Boolean {
        return false
    }

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        scaleDetector?.onTouchEvent(event)
        gestureDetector?.onTouchEvent(event)

        val display: DisplayMetrics = resources.displayMetrics

        // Each touch forces the layout params to the full display size, reassigning them only when
        // they differ so layout is not requested on every event.
        val layout = layoutParams
        if (layout.width != display.widthPixels || layout.height != display.heightPixels) {
            layout.width = display.widthPixels
            layout.height = display.heightPixels
            layoutParams = layout
        }

        val currentPoint = PointF(event.x, event.y)

        when (event.actionMasked) {

            MotionEvent.ACTION_DOWN -> {
                this.lastPoint.set(currentPoint)
                this.startPoint.set(this.lastPoint)
                this.dragState = DragState.START_DRAGGING

            }

            // Once a second finger goes down, dragging stays off until the next ACTION_DOWN.
            MotionEvent.ACTION_POINTER_DOWN, MotionEvent.ACTION_POINTER_UP -> {
                this.dragState = DragState.STOP_DRAGGING
            }
        }

        if (event.actionMasked == MotionEvent.ACTION_MOVE && this.dragState === DragState.START_DRAGGING) {
            var deltaX = currentPoint.x - this.lastPoint.x
            var deltaY = currentPoint.y - this.lastPoint.y
            val scaleWidth = this.contentWidth * this.scale
            val scaleHeight = this.contentHeight * this.scale
            // An axis where the zoomed image fits inside the view does not pan, so drags move only
            // along axes where the image overflows.
            if (scaleWidth <= this.viewWidth) {
                deltaX = 0f
            }
            if (scaleHeight <= this.viewHeight) {
                deltaY = 0f
            }
            this.matrix?.postTranslate(deltaX, deltaY)
            this.constrainTranslation()
            this.lastPoint.set(currentPoint.x, currentPoint.y)
        }

        this.setImageMatrix(this.matrix)
        return false

    }

    /**
     * ScaleListener
     *
     * Listener to do zoom
     */
    private inner class ScaleListener : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
            return true
        }

        override fun onScale(detector: ScaleGestureDetector): Boolean {
            // If the new scale passes a limit, it is clamped, and the matrix factor becomes the
            // ratio that lands exactly on that limit. Example: scale 3.5 with factor 1.2 gives
            // 4.2, clamped to 4, so the matrix scales by 4/3.5, about 1.14.
            val scaleFactor = detector.scaleFactor
            val previousScale = this@OneZoomImageView.scale
            this@OneZoomImageView.scale *= scaleFactor
            var scaleFactorFocus = scaleFactor
            if (this@OneZoomImageView.scale > MAX_ZOOM) {
                this@OneZoomImageView.scale = MAX_ZOOM
                scaleFactorFocus = MAX_ZOOM / previousScale
            }

            if (this@OneZoomImageView.scale < MIN_ZOOM) {
                this@OneZoomImageView.scale = MIN_ZOOM
                scaleFactorFocus = MIN_ZOOM / previousScale
            }

            // While the zoomed image fits the view on either axis, zoom pivots on the view centre
            // to keep it centred; once it overflows both axes, zoom pivots on the fingers' focus
            // point.
            if (contentWidth * this@OneZoomImageView.scale <= viewWidth || contentHeight * this@OneZoomImageView.scale <= viewHeight) {
                this@OneZoomImageView.matrix?.postScale(
                    scaleFactorFocus,
                    scaleFactorFocus,
                    viewWidth.toFloat() / 2,
                    viewHeight.toFloat() / 2
                )
            } else {
                this@OneZoomImageView.matrix?.postScale(
                    scaleFactorFocus,
                    scaleFactorFocus,
                    detector.focusX,
                    detector.focusY
                )
            }

            this@OneZoomImageView.constrainTranslation()
            return true
        }
    }

    private fun constrainTranslation() {
        // The translation is checked per axis against the zoomed content size, and a shift is
        // posted only when one is needed.
        this.matrix?.getValues(this.matrixValues)
        val transX = this.matrixValues[2]
        val transY = this.matrixValues[5]
        val deltaX: Float =
            OneZoomImageView.Companion.clampTranslation(transX, this.viewWidth.toFloat(), this.contentWidth * this.scale)
        val deltaY: Float =
            OneZoomImageView.Companion.clampTranslation(transY, this.viewHeight.toFloat(), this.contentHeight * this.scale)

        if (deltaX != 0f || deltaY != 0f) {
            this.matrix?.postTranslate(deltaX, deltaY)
        }
    }
}
