/*
 * Compound view that inflates a layout holding a title, a message and a PrimaryButton into this
 * LinearLayout, binds the children by hand, and fills their text from XML attributes. The setters
 * and getters afterwards read and write the same bound views.
 */
package com.brivevex.byon.common_ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.brivevex.onemobileapp.R
import databinding.BottomStickyBinding

open class BottomSticky(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Assigned only in init after every child view is found; otherwise construction throws, so the
     * accessors below can assume it is set.
     */
    lateinit var binding: BottomStickyBinding

    init {
        View.inflate(context, R.layout.bottom_sticky, this)

        // Look up the required child views, remembering the id of the first one that is missing
        var missingId = R.id.bottom_sticky_outline_view
        val outlineView = ViewBindings.findChildViewById<View>(this, R.id.bottom_sticky_outline_view)
        if (outlineView != null) {
            missingId = R.id.constraint_content
            if (ViewBindings.findChildViewById<ConstraintLayout>(this, R.id.constraint_content) != null) {
                missingId = R.id.sticky_button
                val stickyButton = ViewBindings.findChildViewById<PrimaryButton>(this, R.id.sticky_button)
                if (stickyButton != null) {
                    missingId = R.id.tv_sticky_message
                    val messageView = ViewBindings.findChildViewById<TextView>(this, R.id.tv_sticky_message)
                    if (messageView != null) {
                        missingId = R.id.tv_sticky_title
                        val titleView = ViewBindings.findChildViewById<TextView>(this, R.id.tv_sticky_title)
                        if (titleView != null) {
                            // The constraint_content lookup is only a presence check; that view is
                            // not kept in the binding.
                            binding = BottomStickyBinding(this, outlineView, stickyButton, messageView, titleView)
                        }
                    }
                }
            }
        }
        if (!::binding.isInitialized) {
            // For example, if the button id is absent, missingId stays R.id.sticky_button and the
            // exception message names that resource.
            throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(missingId)))
        }

        // Index 0 feeds the button, 1 the message, 2 the title; these must follow the attribute
        // order in R.styleable.bottomSticky.
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.bottomSticky)
        // recycle runs in finally so the TypedArray is returned even if setting the text throws.
        try {
            // A missing title or message attribute sets null text and clears the view, while a
            // missing button text leaves the button's existing text in place.
            binding.tvStickyTitle.text = attributes.getString(2)
            binding.tvStickyMessage.text = attributes.getString(1)
            attributes.getString(0)?.let { binding.stickyButton.setText(it) }
        } finally {
            attributes.recycle()
        }
    }


    fun setTitleText(value: String) { binding.tvStickyTitle.text = value }

    fun setMessageText(value: String) { binding.tvStickyMessage.text = value }

    fun setButtonText(value: String) { binding.stickyButton.setText(value) }

    fun getTitleText() = binding.tvStickyTitle.text.toString()

    fun getMessageText() = binding.tvStickyMessage.text.toString()

    /**
     * The String return type comes straight from PrimaryButton's own getText.
     */
    fun getButtonText(): String = binding.stickyButton.getText()

    fun setButtonClickListener(onClickListener: (View) -> Unit) {
        binding.stickyButton.setOnClickListener(onClickListener)
    }

}
