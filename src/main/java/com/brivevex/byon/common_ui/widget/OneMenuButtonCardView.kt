/*
 * Shows a menu button card with an icon, a title and a subtitle, built by inflating its layout in
 * init and wrapping the found child views in a binding. Title and subtitle are read and written
 * through get and set functions on the bound text views, and the icon through a property.
 */
package com.brivevex.byon.common_ui.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.brivevex.onemobileapp.R
import databinding.OneMenuButtonCardViewBinding

class OneMenuButtonCardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet
) : ConstraintLayout(context, attrs) {
    /**
     * Public and assigned in init, so callers can reach the bound views through it.
     */
    lateinit var binding: OneMenuButtonCardViewBinding

    init {
        inflate(context, R.layout.one_menu_button_card_view, this)

        // These lookups whose results are dropped only check that the layout has these views; a
        // missing one throws before the binding is built.
        findRequiredView<ImageView>(this, R.id.button_icon_image_view)
        val cardView = findRequiredView<CardView>(this, R.id.card_view)
        findRequiredView<ConstraintLayout>(this, R.id.card_view_layout)
        findRequiredView<CardView>(this, R.id.image_card_view)
        val imageView = findRequiredView<ImageView>(this, R.id.image_view)
        val subtitleTextView = findRequiredView<TextView>(this, R.id.subtitle_text_view)
        val titleTextView = findRequiredView<TextView>(this, R.id.title_text_view)
        binding = OneMenuButtonCardViewBinding(this, cardView, imageView, subtitleTextView, titleTextView)
    }

    // Every child view of the layout is required; a missing one fails with its resource name
    private fun <T : View> findRequiredView(root: View, id: Int): T =
        ViewBindings.findChildViewById<T>(root, id)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

    fun getTitleText(): String {
        return binding.titleTextView.text.toString()
    }

    fun setTitleText(value: String) {
        binding.titleTextView.text = value
    }

    fun getSubtitleText(): String {
        return binding.subtitleTextView.text.toString()
    }

    fun setSubtitleText(value: String) {
        binding.subtitleTextView.text = value
    }

    /**
     * The backing field keeps the last drawable set here, so the getter returns null until a value
     * is set, whatever image the layout itself shows; the view is updated before the field.
     */
    var iconImage: Drawable? = null
        set(value) {
            binding.imageView.setImageDrawable(value)
            field = value
        }
}
