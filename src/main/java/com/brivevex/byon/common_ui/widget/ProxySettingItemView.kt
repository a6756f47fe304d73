/*
 * Builds a settings row from the item_proxy_setting_menu layout by inflating it into itself,
 * checking that each needed child exists, wrapping four text views and a divider in a binding, and
 * filling the texts from XML attributes. After construction, callers change the texts through the
 * properties. The setters for description, info and status also hide a field when its text is
 * empty, and the status text can be recoloured.
 */
package com.brivevex.byon.common_ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.brivevex.onemobileapp.R
import databinding.ProxySettingItemViewBinding

class ProxySettingItemView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {
    /**
     * Assigned once in init before any property can be read, so the lateinit is always set once
     * construction finishes.
     */
    private lateinit var binding: ProxySettingItemViewBinding

    init {
        View.inflate(context, R.layout.item_proxy_setting_menu, this)
        // Checked only so that a layout lacking this child fails at inflation; the view itself is
        // not kept.
        ViewBindings.findChildViewById<ConstraintLayout>(this, R.id.constraint_content) ?: missingView(R.id.constraint_content)
        val descriptionTxt = ViewBindings.findChildViewById<TextView>(this, R.id.description_txt) ?: missingView(R.id.description_txt)
        val infoTxt = ViewBindings.findChildViewById<TextView>(this, R.id.info_txt) ?: missingView(R.id.info_txt)
        val lineView = ViewBindings.findChildViewById<View>(this, R.id.line_view) ?: missingView(R.id.line_view)
        val menuTxt = ViewBindings.findChildViewById<TextView>(this, R.id.menu_txt) ?: missingView(R.id.menu_txt)
        val statusTxt = ViewBindings.findChildViewById<TextView>(this, R.id.status_txt) ?: missingView(R.id.status_txt)
        // Like constraint_content, this is verified but not passed to the binding.
        ViewBindings.findChildViewById<ImageView>(this, R.id.suffix_icon) ?: missingView(R.id.suffix_icon)
        binding = ProxySettingItemViewBinding(this, descriptionTxt, infoTxt, lineView, menuTxt, statusTxt)
        val a = context.obtainStyledAttributes(attrs, R.styleable.ProxySettingItemView)
        try {
            // Indexes follow the R.styleable.ProxySettingItemView array: 0 description, 1 info,
            // 2 status, 3 menu. An absent attribute gives null, which shows as empty text.
            // Visibility is left as the layout sets it, because these lines bypass the property
            // setters.
            binding.menuTxt.text = a.getString(3)
            binding.infoTxt.text = a.getString(1)
            binding.descriptionTxt.text = a.getString(0)
            binding.statusTxt.text = a.getString(2)
        } finally {
            a.recycle()
        }
    }

    /**
     * Returns Nothing, so each elvis above yields a non-null view; a missing child ends
     * construction with an exception naming the full resource name of the id.
     */
    private fun missingView(id: Int): Nothing = throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(id)))

    var descriptionText: String
        get() = binding.descriptionTxt.text.toString()
        set(value) {
            binding.descriptionTxt.text = value
            // Example: setting "" makes the field GONE so it takes no space, and setting
            // "Connected" makes it VISIBLE again.
            binding.descriptionTxt.visibility = if (value.isNotEmpty()) View.VISIBLE else GONE
        }

    var infoText: String
        get() = binding.infoTxt.text.toString()
        set(value) {
            binding.infoTxt.text = value
            binding.infoTxt.visibility = if (value.isNotEmpty()) View.VISIBLE else GONE
        }

    var statusText: String
        get() = binding.statusTxt.text.toString()
        set(value) {
            binding.statusTxt.text = value
            binding.statusTxt.visibility = if (value.isNotEmpty()) View.VISIBLE else GONE
        }

    /**
     * Unlike the other three text properties, this setter never touches visibility, so an empty
     * title keeps its place in the row.
     */
    var titleMenuText: String
        get() = binding.menuTxt.text.toString()
        set(value) {
            binding.menuTxt.text = value
        }

    /**
     * Takes a resolved colour value, as setTextColor(int) does, not a colour resource id, and it
     * changes only the status text.
     */
    fun setColorStatus(color: Int) {
        binding.statusTxt.setTextColor(color)
    }
}
