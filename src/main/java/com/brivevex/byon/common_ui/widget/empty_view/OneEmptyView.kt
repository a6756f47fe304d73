/*
 * Shows an empty or error state as an illustration, a title, a link-aware description and a reload
 * button. Construction inflates the layout, binds the four children by hand and then applies any
 * XML attributes through the title, description and image properties. Callers later switch states
 * with bindState or its two shorter forms, and can hide the reload button or the image separately.
 * The title and description are hidden whenever their text is empty, both through the properties
 * and through bindState.
 */
package com.brivevex.byon.common_ui.widget.empty_view

import android.content.Context
import extensions.toLinkSpannable
import android.graphics.drawable.Drawable
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBindings
import com.brivevex.onemobileapp.R
import emptystate.EmptyState
import databinding.OneEmptyViewBinding
import androidx.core.content.ContextCompat

class OneEmptyView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {

    /**
     * Set in init before obtainInitialValue runs; the property accessors rely on it being assigned
     * first.
     */
    private lateinit var binding: OneEmptyViewBinding

    /**
     * Image Illustration could be changed dynamically.
     */
    var imageIllustration: Drawable?
        get() = binding.illustrationImageView.drawable
        set(value) {
            binding.illustrationImageView.setImageDrawable(value)
        }

    /**
     * Title text; the title view is hidden when it is empty.
     */
    var title: String
        get() = binding.titleTextView.text.toString()
        set(value) {
            binding.titleTextView.text = value
            binding.titleTextView.isVisible = value.isNotEmpty()
        }

    /**
     * Description text; the description view is hidden when it is empty.
     */
    var description: String
        get() = binding.descriptionTextView.text.toString()
        set(value) {
            binding.descriptionTextView.text = value
            binding.descriptionTextView.isVisible = value.isNotEmpty()
        }

    init {
        inflate(context, R.layout.one_empty_view, this)

        // Each required child is looked up after inflation; a missing ID aborts construction with
        // an exception naming the resource, so the binding never holds a null view.
        val descriptionTextView = ViewBindings.findChildViewById<TextView>(this, R.id.description_text_view)
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(R.id.description_text_view)
            )
        val illustrationImageView = ViewBindings.findChildViewById<ImageView>(this, R.id.illustration_image_view)
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(R.id.illustration_image_view)
            )
        val reloadButton = ViewBindings.findChildViewById<Button>(this, R.id.reload_button)
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(R.id.reload_button)
            )
        val titleTextView = ViewBindings.findChildViewById<TextView>(this, R.id.title_text_view)
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(R.id.title_text_view)
            )
        binding = OneEmptyViewBinding(this, descriptionTextView, illustrationImageView, reloadButton, titleTextView)

        obtainInitialValue(context, attrs)
    }

    /** Obtain initial value from xml and apply it to the views. */
    private fun obtainInitialValue(context: Context, attrs: AttributeSet?) {
        attrs?.let {
            // Positions 0 to 3 below index the OneEmptyView styleable array as read here: 0 the
            // image, 1 the description text appearance, 2 the description, 3 the title.
            val sa = context.obtainStyledAttributes(attrs, R.styleable.OneEmptyView)

            try {
                val description = sa.getString(2) ?: ""

                // -1 marks an absent image attribute, in which case ic_empty_product stays as the
                // illustration.
                val imageRes = sa.getResourceId(0, -1)
                var image = ContextCompat.getDrawable(context, R.drawable.ic_empty_product)
                if (imageRes != -1) {
                    image = ContextCompat.getDrawable(context, imageRes)
                }

                val textStyle = sa.getResourceId(1, R.style.MiniText_Regular_MediumGray)
                val title = sa.getString(3) ?: ""

                // Assigning through the properties applies the hide-when-empty rule, so a view
                // declared without a title or description starts with those text views hidden.
                this.description = description
                imageIllustration = image
                this.title = title
                binding.descriptionTextView.setTextAppearance(textStyle)
            } catch (e: Exception) {
                e.stackTrace
            } finally {
                // Runs even if a read throws, so the typed array is recycled on every path; it
                // must not be read after this.
                sa.recycle()
            }
        }
    }

    /** The form the account menu calls: the same as [bindState] with its texts named title and subtitle. */
    fun bindState(state: EmptyState, titleText: String, subtitleText: String, onClickReloadCallback: () -> Unit) =
        bindState(state, titleText, subtitleText, onClickReloadCallback, {})

    /** The form the beyond-banking screen calls: [bindState] with its reload action named hndlrOnRefreshApp. */
    fun setEmptyState(emptyState: EmptyState, title: String, subtitle: String, hndlrOnRefreshApp: () -> Unit) =
        bindState(emptyState, title, subtitle, hndlrOnRefreshApp, {})

    /**
     * Only changes visibility; the click action stays whatever bindState last set.
     */
    fun setReloadVisible(isVisible: Boolean) {
        binding.reloadButton.isVisible = isVisible
    }

    fun setImageVisible(isVisible: Boolean) {
        binding.illustrationImageView.isVisible = isVisible
    }

    /**
     * Each call replaces the illustration with the state's imageResource, overriding XML or
     * imageIllustration, and replaces the reload listener; the two shorter forms pass an empty
     * linkCallback.
     */
    fun bindState(
        emptyStateStyle: EmptyState = EmptyState.EMPTY_RESPONSE,
        title: String,
        description: String = "",
        onClickReloadCallback: () -> Unit = {},
        linkCallback: (String) -> Unit = {}
    ) {
        // Image Illustration.
        binding.illustrationImageView.setImageDrawable(
            ContextCompat.getDrawable(context, emptyStateStyle.imageResource)
        )

        // Title TextView.
        with(binding.titleTextView) {
            this.isVisible = title.isNotEmpty()
            this.text = title
        }

        // Description TextView.
        with(binding.descriptionTextView) {
            this.isVisible = description.isNotEmpty()
            // The description becomes a spannable built with the red_primary color, a true flag
            // and linkCallback; the description getter then returns its plain text via toString.
            this.text = description.toLinkSpannable(
                this@OneEmptyView.context.getColor(R.color.red_primary),
                true,
                linkCallback
            )
            // Without LinkMovementMethod, clickable spans in a TextView ignore taps, so
            // linkCallback would never run.
            this.movementMethod = LinkMovementMethod.getInstance()
        }

        // Reload button listener.
        binding.reloadButton.setOnClickListener { onClickReloadCallback() }
    }

    companion object {
        const val DEFAULT_STYLE = 0
    }
}
