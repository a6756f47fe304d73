/*
 * Wraps the scroll_down_button layout and forwards clicks on its button to a ScrollDownCallback.
 */
package com.brivevex.byon.common_ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import callback.ScrollDownCallback
import com.brivevex.onemobileapp.R
import databinding.ScrollDownButtonViewBinding

class ScrollDownButtonView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    /**
     * Built lazily on first use, which comes after init has inflated the layout into this view.
     */
    private val binding by lazy {
        ScrollDownButtonViewBinding(this)
    }

    init {
        View.inflate(context, R.layout.scroll_down_button, this)
    }

    fun setOnClickCallback(callback: ScrollDownCallback) {
        // Each call replaces the earlier listener, so only the latest callback receives
        // onScrollDown.
        binding.scrollDownButton.setOnClickListener { callback.onScrollDown() }
    }

    companion object {
        const val DEFAULT_SCROLL_STATE = 0
    }
}
