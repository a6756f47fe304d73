package com.brivevex.byon.common_ui.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.brivevex.onemobileapp.R
import databinding.OneSecondarySideMenuViewBinding
import resource.setTextStyle
import resource.dimenToPx

/**
 * A customizable side menu item view for secondary navigation.
 *
 * Features:
 * - Custom menu icon
 * - Titles and subtitles
 * - Optional divider line
 * - Optional suffix icon
 *
 * Can be configured through XML attributes or programmatically.
 */
open class OneSecondarySideMenuView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Lazy so that bind runs only after inflate has added the children. Reading it earlier would
     * fail to find them.
     */
    private val binding: OneSecondarySideMenuViewBinding by lazy { OneSecondarySideMenuViewBinding.bind(this) }

    init {
        inflate(context, R.layout.one_secondary_side_menu_view, this)
        context.obtainStyledAttributes(attrs, R.styleable.OneSecondarySideMenuView).run {
            try {
                // Indices refer to positions in R.styleable.OneSecondarySideMenuView. -1 means
                // the drawable attribute is absent.
                val suffixIconResId = getResourceId(12, -1)
                if (suffixIconResId != -1) {
                    binding.suffixIcon.setImageDrawable(ContextCompat.getDrawable(context, suffixIconResId))
                }

                val iconResId = getResourceId(3, -1)
                if (iconResId != -1) {
                    binding.menuImg.setImageDrawable(ContextCompat.getDrawable(context, iconResId))
                }

                // An absent string attribute yields null, which leaves the text empty.
                binding.menuTxt.text = getString(11)
                binding.subMenuTxt.text = getString(9)

                // Visibility attributes
                binding.lineView.visibility = getBoolean(7, false)
                    .let { if (it) View.VISIBLE else View.GONE }

                binding.suffixIcon.visibility = getBoolean(0, false)
                    .let { if (it) View.VISIBLE else View.GONE }

                binding.menuImg.visibility = getBoolean(2, false)
                    .let { if (it) View.VISIBLE else View.GONE }

                // Without a menu icon, the title and subtitle switch to different text styles.
                if (!getBoolean(2, false)) {
                    binding.subMenuTxt.setTextStyle(R.style.BodyText_Regular)
                    binding.menuTxt.setTextStyle(R.style.MicroText_Bold_Black)
                }

                // Index 8 turns the subtitle into a padded block with a light gray background.
                if (getBoolean(8, false)) {
                    binding.subMenuTxt.setPadding(
                        dimenToPx(R.dimen.space_x1),
                        dimenToPx(R.dimen.space_x1),
                        dimenToPx(R.dimen.space_x1),
                        dimenToPx(R.dimen.space_x1)
                    )
                    binding.subMenuTxt.setBackgroundColor(
                        ContextCompat.getColor(context, R.color.gray_light)
                    )
                }
            } finally {
                recycle()
            }
        }
    }

    /**
     * Get the current icon drawable
     */
    fun getIconMenu(): Drawable? = binding.menuImg.drawable

    /**
     * Get the current subtitle text
     */
    fun getSubTitleMenu(): String = binding.subMenuTxt.text.toString()

    /**
     * Get the current title text
     */
    fun getTitleMenu(): String = binding.menuTxt.text.toString()

    /**
     * Sets the menu icon
     */
    fun setIconMenu(icon: Drawable?) {
        binding.menuImg.setImageDrawable(icon)
    }

    /**
     * Set a custom subtitle text
     */
    fun setSubTitleMenu(text: String) {
        binding.subMenuTxt.text = text
    }

    /**
     * Set a custom title text
     */
    fun setTitleMenu(text: String) {
        binding.menuTxt.text = text
    }

    /**
     * Set click listener on the suffix icon
     */
    fun setSuffixIconClickListener(listener: (View) -> Unit) {
        binding.suffixIcon.setOnClickListener(listener)
    }
}
