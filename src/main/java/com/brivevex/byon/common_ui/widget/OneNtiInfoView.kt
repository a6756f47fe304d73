/*
 * Shows a block of usage information with a title, a description and a button, which XML
 * attributes or code can fill. Init inflates the layout, binds its three views, then copies the
 * attribute strings through the same properties that code uses. The properties keep no state of
 * their own and read or write the bound views, while setContent also attaches the button's click
 * callback.
 */
package com.brivevex.byon.common_ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.brivevex.onemobileapp.R
import databinding.ViewNtiInfoBinding

/**
 * One NTI info view widget
 * Contains usage information that can be re-used around the project
 *
 * @set title
 * @set description
 * @set buttonText
 * @set setContent(String, String, String, (() -> Unit))
 *
 * */

class OneNtiInfoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet
) : ConstraintLayout(context, attrs) {

    private lateinit var binding: ViewNtiInfoBinding

    init {

        inflate(context, R.layout.view_nti_info, this)

        val descriptionTextView = findRequiredView<TextView>(this, R.id.description_text_view)
        val registerButton = findRequiredView<Button>(this, R.id.register_button)
        val titleTextView = findRequiredView<TextView>(this, R.id.title_text_view)
        binding = ViewNtiInfoBinding(this, descriptionTextView, registerButton, titleTextView)

        attrs?.let {
            val styledAttrs = context.obtainStyledAttributes(it, R.styleable.OneNtiInfoView)
            // Indices 2, 1 and 0 hold the title, description and button text; an absent attribute
            // becomes an empty string because the properties take non-null strings.
            val title = styledAttrs.getString(2) ?: ""
            val description = styledAttrs.getString(1) ?: ""
            val button = styledAttrs.getString(0) ?: ""

            this.title = title
            this.description = description
            this.buttonText = button

            styledAttrs.recycle()
        }
    }

    // Every child view of the layout is required; a missing one fails with its resource name
    private fun <T : View> findRequiredView(root: View, id: Int): T =
        ViewBindings.findChildViewById<T>(root, id)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

    var title: String
        get() = binding.titleTextView.text.toString()
        set(title: String) {
            binding.titleTextView.text = title
        }

    var description: String
        get() = binding.descriptionTextView.text.toString()
        set(description: String) {
            binding.descriptionTextView.text = description
        }

    var buttonText: String
        get() = binding.registerButton.text.toString()
        set(text: String) {
            binding.registerButton.text = text
        }

    /**
     * Sets title, description and button text like the properties do, then replaces any earlier
     * click listener on the button with one that calls listenerButton; the buttonText property
     * alone sets no listener.
     */
    fun setContent(
        title: String, description: String, textButton: String,
        listenerButton: (() -> Unit),
    ) {
        this.title = title
        this.description = description
        binding.registerButton.apply {
            this.text = textButton
            this.setOnClickListener {
                listenerButton.invoke()
            }
        }
    }
}
