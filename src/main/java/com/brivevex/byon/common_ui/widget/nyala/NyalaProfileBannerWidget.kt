/*
 * Shows a profile banner: background image from a URL, user name, a formatted and partly bold user
 * ID, a linkified title, an edit button and a progress bar. The secondary constructor inflates the
 * layout, and the lazy binding then looks up seven required children on first use. Each property
 * setter stores the value and updates its view at once; the `userId` and `title` setters also make
 * their views visible. `scrollViewAnchor` hands callers the title view.
 */
package com.brivevex.byon.common_ui.widget.nyala

import android.content.Context
import extensions.toLinkSpannable
import resource.ImageLoader
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBindings
import com.brivevex.onemobileapp.R
import databinding.NyalaProfileBannerWidgetBinding
import resource.applyBoldSpan
import resource.show

class NyalaProfileBannerWidget : ConstraintLayout {

    /**
     * Lazy because property initializers run before the constructor body that inflates the layout;
     * an eager lookup would find no children.
     */
    private val binding: NyalaProfileBannerWidgetBinding by lazy {
        // Throws the same error as generated view bindings when a required child is missing.
        fun <T : View> requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(this, id)
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

        NyalaProfileBannerWidgetBinding(
            this,
            requireChild(R.id.background_image_view),
            requireChild(R.id.edit_profile_button),
            requireChild(R.id.name_text_view),
            requireChild(R.id.profile_container),
            requireChild(R.id.progress_bar),
            requireChild(R.id.title_text_view),
            requireChild(R.id.user_id_text_view),
        )
    }

    var userName: String = ""
        set(value) {
            field = value

            binding.nameTextView.text = value
        }

    var userId: String = ""
        set(value) {
            field = value

            // `value` fills the `user_id_format` string and is also handed to `applyBoldSpan` with
            // the result.
            binding.userIdTextView.text = applyBoldSpan(
                SpannableStringBuilder(context.getString(R.string.user_id_format, value)),
                value)

            // Any assignment, including an empty string, makes the profile container visible.
            binding.profileContainer.show()
        }

    var title: String = ""
        set(value) {
            field = value

            // Links take the text color the title view already has, so the layout's styling
            // carries over.
            val currentTextColor = binding.titleTextView.currentTextColor
            binding.titleTextView.text = value.toLinkSpannable(currentTextColor, isUnderlineText = false)
            binding.titleTextView.show()
        }

    var backgroundImageUrl: String = ""
        set(value) {
            field = value

            // Every assignment starts a new load, empty string included.
            ImageLoader.load(binding.backgroundImageView, context, value)
        }

    val scrollViewAnchor: TextView get() = binding.titleTextView

    companion object {
        /**
         * 0 means no default style attribute is applied.
         */
        const val defaultStyle = 0
    }

    /**
     * The form used when the view is inflated from XML; it delegates to the three-argument
     * constructor.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, defStyleAttr = defaultStyle)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        View.inflate(context, R.layout.widget_nyala_profile_banner, this)
    }

    fun setOnButtonClick(action: () -> Unit) {
        // Each call replaces the previous click action.
        binding.editProfileButton.setOnClickListener { action() }
    }

    fun setLoading(isShown: Boolean) {
        binding.progressBar.isVisible = isShown
    }
}
