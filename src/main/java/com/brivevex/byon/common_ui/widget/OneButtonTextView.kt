/*
 * Pairs an icon, a label and a small dot inside one ConstraintLayout, configured first from XML
 * attributes and then at runtime. init inflates the layout, which must happen before the lazy
 * binding is first read, and then applies the icon, text and text style from the styleable.
 * setButtonState and setActiveDot update the same children afterwards.
 */
package com.brivevex.byon.common_ui.widget

import android.content.Context
import androidx.core.content.ContextCompat
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.brivevex.onemobileapp.R
import databinding.OneButtonTextViewBinding
import resource.setTextStyle

class OneButtonTextView(
    context: Context,
    attrs: AttributeSet,
) : ConstraintLayout(context, attrs) {

    /**
     * Finds the three children in order and throws an exception naming the first one missing,
     * since id tracks the view being looked up.
     */
    private val binding: OneButtonTextViewBinding by lazy {
        var id = R.id.button_image_view
        val buttonImageView = ViewBindings.findChildViewById<ImageView>(this, R.id.button_image_view)
        if (buttonImageView != null) {
            id = R.id.button_text_view
            val buttonTextView = ViewBindings.findChildViewById<TextView>(this, R.id.button_text_view)
            if (buttonTextView != null) {
                id = R.id.dot_image_view
                val dotImageView = ViewBindings.findChildViewById<ImageView>(this, R.id.dot_image_view)
                if (dotImageView != null) {
                    return@lazy OneButtonTextViewBinding(this, buttonImageView, buttonTextView, dotImageView)
                }
            }
        }
        val resourceName = resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    init {
        inflate(context, R.layout.one_button_text_view, this)

        attrs.let {
            context.obtainStyledAttributes(it, R.styleable.OneButtonTextView)
                .apply {
                    try {
                        // -1 marks an absent icon attribute, in which case the image from the
                        // layout stays.
                        val imageResId = getResourceId(0, -1)
                        if (imageResId != -1) {
                            val icon = ContextCompat.getDrawable(context, imageResId)
                            binding.buttonImageView.setImageDrawable(icon)
                        }

                        binding.buttonTextView.text = getString(1)

                        // Index 2 is a style resource; without it the label falls back to
                        // MicroText_Bold_Black.
                        binding.buttonTextView.setTextStyle(
                            getResourceId(
                                2,
                                R.style.MicroText_Bold_Black
                            )
                        )
                    } finally {
                        recycle()
                    }
                }
        }
    }

    fun setButtonState(
        isEnabled: Boolean,
        @ColorInt buttonTextColor: Int,
        icon: Drawable?,
    ) {
        // Enables or disables only this container, so the children keep their own enabled state.
        // The colour and icon are applied whatever isEnabled is, and a null icon clears the image.
        setEnabled(isEnabled)

        binding.buttonTextView.setTextColor(buttonTextColor)
        binding.buttonImageView.setImageDrawable(icon)
    }

    fun setActiveDot(isVisible: Boolean) {
        // GONE removes the dot from the layout instead of leaving blank space.
        binding.dotImageView.visibility = if (isVisible) View.VISIBLE else View.GONE
    }
}
