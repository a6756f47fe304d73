/*
 * Shows one quick-menu entry made of an icon and a title, inflated from quick_menu_view.
 * Construction checks that both container layouts and both content views exist, and keeps only the
 * icon and title in the binding. Icons are handed to ImageLoader rather than set directly, while
 * the title is written straight to its text view.
 */
package com.brivevex.byon.common_ui.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.brivevex.onemobileapp.R
import databinding.QuickMenuViewBinding
import resource.ImageLoader

class QuickMenuView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {
    private lateinit var binding: QuickMenuViewBinding

    init {
        View.inflate(context, R.layout.quick_menu_view, this)
        ViewBindings.findChildViewById<ConstraintLayout>(this, R.id.image_container_constraint_layout) ?: missingView(R.id.image_container_constraint_layout)
        val menuIconImageView = ViewBindings.findChildViewById<ImageView>(this, R.id.menu_icon_image_view) ?: missingView(R.id.menu_icon_image_view)
        val menuTitleTextView = ViewBindings.findChildViewById<TextView>(this, R.id.menu_title_text_view) ?: missingView(R.id.menu_title_text_view)
        // Like the image container above, this is only checked for presence; a missing one throws
        // through missingView.
        ViewBindings.findChildViewById<ConstraintLayout>(this, R.id.quick_menu_constraint_layout) ?: missingView(R.id.quick_menu_constraint_layout)
        binding = QuickMenuViewBinding(this, menuIconImageView, menuTitleTextView)
    }

    private fun missingView(id: Int): Nothing =
        throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(id)))

    var iconMenu: Drawable?
        get() = binding.menuIconImageView.drawable
        set(value) {
            // A null icon is ignored, so the previous image stays and the icon cannot be cleared
            // through this property.
            value ?: return
            val imageView = binding.menuIconImageView
            ImageLoader.load(imageView, context, value)
        }

    var titleMenu: String
        get() = binding.menuTitleTextView.text.toString()
        set(value) {
            binding.menuTitleTextView.text = value
        }
}
