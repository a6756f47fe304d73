/*
 * Menu item view, open for subclassing, that inflates a card holding an icon, a label and a
 * progress bar into this LinearLayout. The icon and label can come from XML attributes at
 * construction. They can later be read or replaced through the accessors, which all act on the
 * binding assembled in init.
 */
package com.brivevex.byon.common_ui.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.brivevex.onemobileapp.R
import databinding.OneTransparentMenuBinding
import androidx.core.content.ContextCompat

open class OneTransparentMenuView @JvmOverloads constructor(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    private val binding: OneTransparentMenuBinding

    init {
        View.inflate(context, R.layout.one_transparent_menu_view, this)
        val cardContainer = ViewBindings.findChildViewById<ConstraintLayout>(this, R.id.card_container)
        val bar = ViewBindings.findChildViewById<ProgressBar>(this, R.id.loading_view)
        val menuImg = ViewBindings.findChildViewById<ImageView>(this, R.id.menu_img)
        val menuTxt = ViewBindings.findChildViewById<TextView>(this, R.id.menu_txt)
        // All four views must exist, the card container included, and the first one missing is
        // named in the exception.
        if (cardContainer == null || bar == null || menuImg == null || menuTxt == null) {
            val missingId: Int = if (cardContainer == null) R.id.card_container else if (bar == null) R.id.loading_view else if (menuImg == null) R.id.menu_img else R.id.menu_txt
            val resourceName = resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        this.binding = OneTransparentMenuBinding(this, bar, menuImg, menuTxt)
        // Attributes are read only after the binding exists, because applying them writes into its
        // views.
        val container = context.obtainStyledAttributes(attrs, R.styleable.oneTransparentMenuView)
        try {
            // Position 0 of the styleable is read as the icon reference; -1 means none was given,
            // and the image from the layout is kept.
            val iconName = container.getResourceId(0, -1)
            if (iconName != -1) {
                binding.menuImg.setImageDrawable(ContextCompat.getDrawable(context, iconName))
            }
            // Position 1 is the label; when it is absent getString returns null and the label
            // shows empty.
            binding.menuTxt.text = container.getString(1)
        } finally {
            // Recycling in finally releases the TypedArray even when loading the drawable throws.
            container.recycle()
        }
    }

    fun setIconMenu(iconMenu: android.graphics.drawable.Drawable?) {
        binding.menuImg.setImageDrawable(iconMenu)
    }

    fun getIconMenu(): android.graphics.drawable.Drawable? {
        return binding.menuImg.drawable
    }

    fun setTitleMenu(titleMenu: String) {
        binding.menuTxt.text = titleMenu
    }

    fun getTitleMenu(): String {
        return binding.menuTxt.text.toString()
    }
}
