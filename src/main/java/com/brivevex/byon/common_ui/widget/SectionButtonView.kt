/*
 * Wraps a PrimaryButton and a separator view in a ConstraintLayout. At construction it sets the
 * button's text, enabled state and button type from XML attributes, and afterwards it forwards
 * click listeners and state changes to that button.
 */
package com.brivevex.byon.common_ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import buttons.ButtonState
import buttons.ButtonType
import com.brivevex.onemobileapp.R
import databinding.SectionButtonBinding
import decimals.DecimalDefaults

class SectionButtonView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {

    private val binding: SectionButtonBinding

    init {
        // The layout is inflated straight into this view, so the lookups below search this view's
        // own children and throw if either ID is absent.
        View.inflate(context, R.layout.view_section_button, this)
        // Look up the child views of the inflated layout
        val buttonView = ViewBindings.findChildViewById<PrimaryButton>(this, R.id.button_view)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.button_view))
        val separatorView = ViewBindings.findChildViewById<View>(this, R.id.separator_view)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.separator_view))
        binding = SectionButtonBinding(this, buttonView, separatorView)

        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.SectionButtonView)

        try {
            binding.buttonView.setText(typedArray.getString(1) ?: "")
            binding.buttonView.isEnabled = DecimalDefaults.orFalse(typedArray.getBoolean(0, true))
            // first throws when no ButtonType has a type equal to the attribute value (default 0);
            // the catch below then only logs it, and the text and enabled state already applied
            // stay in place.
            binding.buttonView.setButtonType(ButtonType.values().first { it.type == typedArray.getInt(2, 0) })
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            typedArray.recycle()
        }
    }

    override fun setOnClickListener(l: OnClickListener?) {
        binding.buttonView.setOnClickListener(l)
    }

    fun setState(state: ButtonState) {
        binding.buttonView.setState(state)
    }

}
