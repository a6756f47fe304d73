/*
 * A menu row that inflates item_product_menu into itself and fills it from XML attributes: an
 * optional prefix icon, a title, a suffix text and a divider line. The constructor builds the
 * binding from the looked-up children and then reads the styled attributes once. The three
 * properties afterwards read and write the same bound views, so values set through them replace
 * the XML ones.
 */
package com.brivevex.byon.common_ui.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.brivevex.onemobileapp.R
import databinding.ItemProductMenuBinding
import androidx.viewbinding.ViewBindings
import androidx.core.content.ContextCompat

open class ProductMenuItemView : LinearLayout {

    /**
     * This is public and the class is open, so callers and subclasses can reach the child views
     * directly. It is assigned in the constructor.
     */
    lateinit var binding: ItemProductMenuBinding

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {

        // Inflated with attachToRoot set to false and added by hand, so the binding root is the
        // inflated layout and not this view.
        val layout = LayoutInflater.from(context).inflate(R.layout.item_product_menu, this, false)
        this.addView(layout)

        // Required child views are looked up one by one; the first missing one fails the binding
        fun requireView(id: Int): View =
            ViewBindings.findChildViewById(layout, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + layout.resources.getResourceName(id)
                )

        requireView(R.id.constraint_content) as ConstraintLayout
        val lineView = requireView(R.id.line_view)
        val menuTxt = requireView(R.id.menu_txt) as TextView
        val prefixImg = requireView(R.id.prefix_img) as ImageView
        val suffixMenuTxt = requireView(R.id.suffix_menu_txt) as TextView
        // The cast requires the root of the inflated layout to be a ConstraintLayout.
        binding = ItemProductMenuBinding(layout as ConstraintLayout, lineView, menuTxt, prefixImg, suffixMenuTxt)

        // Attribute indices: 0 = show line, 1 = prefix icon, 2 = title, 3 = suffix title
        val ta = context.obtainStyledAttributes(attrs, R.styleable.ProductMenuItemView)
        try {
            // A value of -1 means the attribute is absent; then no drawable is set and the icon
            // from the layout stays.
            val prefix = ta.getResourceId(1, -1)
            if (prefix != -1)
                binding.prefixImg.setImageDrawable(
                    ContextCompat.getDrawable(context, prefix)
                )
            binding.suffixMenuTxt.text =
                ta.getString(3)
            binding.menuTxt.text = ta.getString(2)
            // INVISIBLE rather than GONE keeps the line's space in the row whether the line shows
            // or not.
            if (ta.getBoolean(0, false)) {
                binding.lineView.visibility = View.VISIBLE
            } else {
                binding.lineView.visibility = View.INVISIBLE
            }
        } finally {
            // Recycling in finally returns the TypedArray even if reading an attribute throws.
            ta.recycle()
        }
    }

    /**
     * Returns the current text, which is empty rather than null when the attribute was not set.
     */
    var sufixTitleMenu: String
        get() = binding.suffixMenuTxt.text.toString()
        set(value) {
            binding.suffixMenuTxt.text = value
        }

    var titleMenu: String
        get() = binding.menuTxt.text.toString()
        set(value) {
            binding.menuTxt.text = value
        }

    var prefixMenuIcon: Drawable?
        get() = binding.prefixImg.drawable
        set(value) {
            binding.prefixImg.setImageDrawable(value)
        }
}
