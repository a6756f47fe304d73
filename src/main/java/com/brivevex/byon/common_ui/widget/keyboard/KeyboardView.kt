package com.brivevex.byon.common_ui.widget.keyboard

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.inputmethodservice.Keyboard
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import com.brivevex.onemobileapp.R

/**
 * The app's on-screen keypad for amounts: draws the keys of a [Keyboard] layout and reports a
 * tapped key's codes to [onKeyboardActionListener] (the system keyboard stays hidden meanwhile).
 */
open class KeyboardView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    interface OnKeyboardActionListener {
        fun onPress()
        fun onRelease()
        fun onKey(keyCodes: IntArray?, primaryCode: Int)
        fun swipeLeft()
        fun swipeRight()
    }

    var keyboard: Keyboard? = null
        set(value) {
            field = value
            requestLayout()
            invalidate()
        }

    // The property's own setter is renamed on the JVM so that setOnKeyboardActionListener below
    // (the form callers use) can stand beside it.
    @set:JvmName("assignOnKeyboardActionListener")
    var onKeyboardActionListener: OnKeyboardActionListener? = null

    /** Whether a pressed key shows an enlarged preview; the amount keypad has none. */
    var isPreviewEnabled: Boolean = false

    private var pressedKey: Keyboard.Key? = null
    private var downX = 0f

    private val keyPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = ContextCompat.getColor(context, R.color.white_primary) }
    private val pressedPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = ContextCompat.getColor(context, R.color.gray_blush) }
    private val labelPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.black_primary)
        textAlign = Paint.Align.CENTER
        textSize = resources.displayMetrics.scaledDensity * LABEL_SIZE_SP
    }

    fun setOnKeyboardActionListener(listener: OnKeyboardActionListener?) {
        onKeyboardActionListener = listener
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val board = keyboard
        if (board == null) {
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), 0)
            return
        }
        setMeasuredDimension(
            resolveSize(board.minWidth + paddingLeft + paddingRight, widthMeasureSpec),
            board.height + paddingTop + paddingBottom
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val board = keyboard ?: return
        val gap = resources.displayMetrics.density
        for (key in board.keys) {
            val rect = RectF(
                paddingLeft + key.x + gap, paddingTop + key.y + gap,
                paddingLeft + key.x + key.width - gap, paddingTop + key.y + key.height - gap
            )
            canvas.drawRoundRect(rect, KEY_RADIUS, KEY_RADIUS, if (key === pressedKey) pressedPaint else keyPaint)
            val label = key.label?.toString()
            if (label != null) {
                val y = rect.centerY() - (labelPaint.descent() + labelPaint.ascent()) / 2
                canvas.drawText(label, rect.centerX(), y, labelPaint)
            } else {
                key.icon?.let { icon ->
                    val left = (rect.centerX() - icon.intrinsicWidth / 2).toInt()
                    val top = (rect.centerY() - icon.intrinsicHeight / 2).toInt()
                    icon.setBounds(left, top, left + icon.intrinsicWidth, top + icon.intrinsicHeight)
                    icon.draw(canvas)
                }
            }
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) return false
        val x = (event.x - paddingLeft).toInt()
        val y = (event.y - paddingTop).toInt()
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                pressedKey = keyboard?.keys?.firstOrNull { it.isInside(x, y) }
                if (pressedKey != null) onKeyboardActionListener?.onPress()
                invalidate()
            }
            MotionEvent.ACTION_UP -> {
                val key = pressedKey
                pressedKey = null
                invalidate()
                val dx = event.x - downX
                when {
                    dx > width / 2 -> onKeyboardActionListener?.swipeRight()
                    dx < -width / 2 -> onKeyboardActionListener?.swipeLeft()
                    key != null && key.isInside(x, y) -> {
                        onKeyboardActionListener?.onKey(key.codes, key.codes.firstOrNull() ?: 0)
                        performClick()
                    }
                }
                if (key != null) onKeyboardActionListener?.onRelease()
            }
            MotionEvent.ACTION_CANCEL -> {
                pressedKey = null
                invalidate()
            }
        }
        return true
    }

    override fun performClick(): Boolean = super.performClick()

    private companion object {
        const val LABEL_SIZE_SP = 22f
        const val KEY_RADIUS = 8f
    }
}
