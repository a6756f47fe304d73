/*
 * Builds a settings row from an inflated layout that holds a title, a description, prefix and
 * suffix icons, a spacer and a divider line. The constructor reads the XML attributes once to set
 * the icons and texts, and to decide which of the prefix, spacer and line are shown. After that,
 * the getters and setters read and change the title, description and icons directly on the bound
 * child views.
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
import androidx.viewbinding.ViewBindings
import com.brivevex.onemobileapp.R
import databinding.ItemSettingMenuBinding
import androidx.core.content.ContextCompat

class SettingMenuItemView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    private lateinit var binding: ItemSettingMenuBinding

    init {
        val inflater = LayoutInflater.from(this.context)
        // The layout is inflated with attachToRoot false and then added by hand, so its root
        // becomes a child of this LinearLayout and the lookups below search inside that root.
        val view = inflater.inflate(R.layout.item_setting_menu, this, false)
        addView(view)
        // Look up the child views of the inflated layout
        ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.constraint_content)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.constraint_content))
        val descriptionTxt = ViewBindings.findChildViewById<TextView>(view, R.id.description_txt)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.description_txt))
        val lineView = ViewBindings.findChildViewById<View>(view, R.id.line_view)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.line_view))
        val menuTxt = ViewBindings.findChildViewById<TextView>(view, R.id.menu_txt)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.menu_txt))
        val prefixImg = ViewBindings.findChildViewById<ImageView>(view, R.id.prefix_img)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.prefix_img))
        val spacerView = ViewBindings.findChildViewById<View>(view, R.id.spacer_view)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.spacer_view))
        val suffixIcon = ViewBindings.findChildViewById<ImageView>(view, R.id.suffix_icon)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.suffix_icon))
        // The cast assumes the inflated root is a ConstraintLayout.
        binding = ItemSettingMenuBinding(view as ConstraintLayout, descriptionTxt, lineView, menuTxt, prefixImg, spacerView, suffixIcon)

        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.SettingMenuItemView)

        val spacerMenu = typedArray.getBoolean(4, false)
        with(binding.prefixImg) {
            // A resource ID of -1 means the attribute was absent, so the layout's own drawable is
            // kept; the same rule holds for the suffix icon below.
            typedArray.getResourceId(0, -1).apply {
                if (this != -1) setImageDrawable(ContextCompat.getDrawable(this@with.context, this))
            }
            // The spacer flag takes priority: when it is set, the prefix is GONE and the spacer is
            // shown. Otherwise the flag at index 3 makes the prefix INVISIBLE, so it still takes
            // its space. For example, spacer false with index 3 true leaves an empty gap where the
            // icon would be.
            visibility = if (spacerMenu) {
                GONE
            } else {
                if (typedArray.getBoolean(3, false)) INVISIBLE else VISIBLE
            }
        }
        with(binding.spacerView) {
            visibility = if (spacerMenu) VISIBLE else GONE
        }
        with(binding.suffixIcon) {
            typedArray.getResourceId(6, -1).apply {
                if (this != -1) setImageDrawable(ContextCompat.getDrawable(this@SettingMenuItemView.context, this))
            }
        }
        with(binding.menuTxt) {
            text = typedArray.getString(2)
        }
        with(binding.descriptionTxt) {
            text = typedArray.getString(1)
        }
        with(binding.lineView) {
            visibility = if (typedArray.getBoolean(5, false)) VISIBLE else GONE
        }
        typedArray.recycle()
    }

    fun getDescriptionMenu() = binding.descriptionTxt.text.toString()

    fun getPrefixMenuIcon() = binding.prefixImg.drawable

    fun getSuffixMenuIcon() = binding.suffixIcon.drawable

    fun getTitleMenu() = binding.menuTxt.text.toString()

    /**
     * Unlike the constructor, this setter also toggles visibility: a blank value such as "  "
     * makes the description GONE, and "On" makes it VISIBLE again.
     */
    fun setDescriptionMenu(value: String) {
        with(binding.descriptionTxt) {
            text = value
            visibility = if (value.isBlank()) GONE else VISIBLE
        }
    }

    fun setPrefixMenuIcon(value: Drawable?) {
        binding.prefixImg.setImageDrawable(value)
    }

    fun setSuffixMenuIcon(value: Drawable?) {
        binding.suffixIcon.setImageDrawable(value)
    }

    fun setTitleMenu(value: String) {
        binding.menuTxt.text = value
    }

}
