/*
 * A card that inflates a reload layout as its single child and lets callers attach a click action
 * to the reload button inside it.
 */
package com.brivevex.byon.common_ui.widget

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.cardview.widget.CardView
import com.brivevex.onemobileapp.R
import databinding.WidgetReloadCardBinding

class CardReloadView(context: Context, attrs: AttributeSet) : CardView(context, attrs) {

    /**
     * Bound lazily to child 0, which is the view added in init. It works only after init has run
     * and while that child stays first.
     */
    private val binding: WidgetReloadCardBinding by lazy { WidgetReloadCardBinding.bind(getChildAt(0)) }

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.widget_reload_card_view, this@CardReloadView, false)
        addView(view)
        WidgetReloadCardBinding.bind(view)
        lateinit var typedArray: TypedArray
        try {
            attrs?.apply {
                typedArray = context.obtainStyledAttributes(
                    this,
                    R.styleable.CardReloadView,
                    0,
                    0
                )
            }
        } finally {
            typedArray.recycle()
        }
    }

    fun setOnClickAction(eventListener: () -> Unit) {
        // Each call replaces the previous listener on the button.
        binding.reloadButton.setOnClickListener { eventListener() }
    }

    companion object {
        const val defaultValue = 0
    }
}
