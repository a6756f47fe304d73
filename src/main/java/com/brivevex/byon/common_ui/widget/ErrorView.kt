/*
 * Inflates an error layout with a message and two buttons, set up once from XML attributes at
 * construction. The first styleable attribute supplies the message, and the second (default false)
 * selects the outline style, which decides which button is visible and the message colour. Both
 * buttons share the one listener given to setOnClickListener.
 */
package com.brivevex.byon.common_ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.brivevex.onemobileapp.R
import databinding.ErrorViewBinding
import utils.ViewUtils
import resource.show
import resource.setTextColorRes
import resource.invisible

open class ErrorView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {

    private lateinit var binding: ErrorViewBinding

    init {
        inflate(context, R.layout.error_view, this)
        binding = ErrorViewBinding.bind(this)
        val a = context.obtainStyledAttributes(attrs, R.styleable.ErrorView)
        try {
            binding.tvErrorMessage.text = a.getString(0)
            setButton(a.getBoolean(1, false))
        } finally {
            a.recycle()
        }
    }

    /**
     * Overrides the view's own click hook so that both buttons, not this container, receive the
     * listener, whichever one is visible.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        binding.primaryButton.setOnClickListener(l)
        binding.secondaryButton.setOnClickListener(l)
    }

    var errorMessage: String
        get() = binding.tvErrorMessage.text.toString()
        set(value) {
            binding.tvErrorMessage.text = value
        }

    /**
     * The outline case pairs the secondary button with white text; the default case pairs the
     * primary button with black text.
     */
    private fun setButton(isOutline: Boolean) {
        if (isOutline) {
            binding.apply {
                primaryButton.invisible()
                secondaryButton.show()
                tvErrorMessage.setTextColorRes(R.color.white_primary)
            }
        } else {
            binding.apply {
                primaryButton.show()
                secondaryButton.invisible()
                tvErrorMessage.setTextColorRes(R.color.black_primary)
            }
        }
    }

}
