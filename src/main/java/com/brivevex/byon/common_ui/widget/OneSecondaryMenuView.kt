package com.brivevex.byon.common_ui.widget

import android.content.Context
import resource.ImageLoader
import androidx.core.content.ContextCompat
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.viewbinding.ViewBindings
import com.brivevex.onemobileapp.R
import databinding.OneSecondaryMenuBinding
import resource.setTextStyle
import resource.dimenToPx
import resource.hide
import resource.show

/**
 * A customizable secondary menu item view with icon, text, and optional "NEW" badge.
 *
 * This view can be configured to show:
 * - Custom icon
 * - Menu title
 * - "NEW" indicator
 * - Loading state
 */
class OneSecondaryMenuView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {

    /**
     * Assigned once in init, before anything else reads it. The textStyle setter reads it, but the
     * initial value below is stored without calling the setter.
     */
    private lateinit var binding: OneSecondaryMenuBinding

    var textStyle: Int = R.style.MicroText_Regular_DarkGray
        set(value) {
            field = value
            binding.menuTxt.setTextStyle(field)
        }

    init {
        inflate(context, R.layout.one_secondary_menu, this)
        // Bind the child views, failing fast if the layout lacks one of them
        binding = run {
            // missingId always holds the ID being looked up, so the exception names the first
            // child view the layout lacks.
            var missingId = R.id.card_container
            val cardContainer = ViewBindings.findChildViewById<CardView>(this, R.id.card_container)
            if (cardContainer != null) {
                missingId = R.id.menu_img
                val menuImg = ViewBindings.findChildViewById<ImageView>(this, R.id.menu_img)
                if (menuImg != null) {
                    missingId = R.id.menu_txt
                    val menuTxt = ViewBindings.findChildViewById<TextView>(this, R.id.menu_txt)
                    if (menuTxt != null) {
                        missingId = R.id.new_txt
                        val newTxt = ViewBindings.findChildViewById<TextView>(this, R.id.new_txt)
                        if (newTxt != null) {
                            missingId = R.id.progress
                            val progress = ViewBindings.findChildViewById<ProgressBar>(this, R.id.progress)
                            if (progress != null) {
                                return@run OneSecondaryMenuBinding(
                                    this,
                                    cardContainer,
                                    menuImg,
                                    menuTxt,
                                    newTxt,
                                    progress
                                )
                            }
                        }
                    }
                }
            }
            // Reached only when one of the five lookups returned null. Every child must exist
            // before the binding is built.
            throw NullPointerException("Missing required view with ID: " + resources.getResourceName(missingId))
        }
        
        context.obtainStyledAttributes(attrs, R.styleable.OneSecondaryMenuView).run {
            try {
                // Attributes are read by their index in R.styleable.OneSecondaryMenuView. -1
                // means no icon attribute, so the layout's own drawable stays.
                val iconResId = getResourceId(0, -1)
                if (iconResId != -1) {
                    binding.menuImg.setImageDrawable(ContextCompat.getDrawable(context, iconResId))
                }
                // getString gives null when the title attribute is absent, which leaves the text
                // empty.
                binding.menuTxt.text = getString(1)

                // Goes through the setter, so this is what actually applies the default style to
                // menuTxt.
                textStyle = R.style.MicroText_Regular_DarkGray
            } finally {
                recycle()
            }
        }
    }

    /**
     * Controls menu availability state
     * @param isAvailable Whether menu item is interactive
     */
    fun setAvailable(isAvailable: Boolean) {
        isEnabled = isAvailable
        // Only the style changes here. isEnabled alone decides whether the view is interactive.
        setAvailableStyle(isAvailable)
    }

    private fun setAvailableStyle(isAvailable: Boolean) {
        val textStyle = if (isAvailable) R.style.MicroText_Regular_Black else R.style.MicroText_Regular_Gray
        binding.menuTxt.setTextStyle(textStyle)

        // The gray tint is applied only when unavailable. Calling again with true restores the
        // text style and clears the icon tint.
        if (!isAvailable) {
            ImageLoader.setTint(binding.menuImg, context.getColor(R.color.gray_primary))
        } else {
            binding.menuImg.imageTintList = null
            binding.menuImg.clearColorFilter()
        }
    }

    /**
     * Apply consistent margins to the icon
     */
    fun applyIconMargins() {
        // Throws ClassCastException if the icon's parent gives layout params without margins.
        val layoutParams = binding.menuImg.layoutParams as ViewGroup.MarginLayoutParams
        val margin = dimenToPx(R.dimen.space_x1_half)
        layoutParams.setMargins(margin, margin, margin, margin)
        // The same params object is then handed to progress too. Later edits to one view's params
        // affect the other.
        binding.menuImg.layoutParams = layoutParams
        
        // Ensure progress has the same layout parameters
        binding.progress.layoutParams = layoutParams
    }

    /**
     * Sets loading state
     * @param isLoading Whether to show loading indicator
     */
    fun setLoading(isLoading: Boolean) {
        // Exactly one of progress and icon is visible, so the spinner takes the icon's place.
        if (isLoading) {
            binding.progress.show()
            binding.menuImg.hide()
        } else {
            binding.progress.hide()
            binding.menuImg.show()
        }
    }

    /**
     * Sets the menu icon from a drawable
     */
    fun setIconMenu(icon: Drawable?) {
        // A null icon leaves the current one in place rather than clearing it.
        if (icon != null) {
            binding.menuImg.setImageDrawable(icon)
        }
    }

    /**
     * Sets icon from URL
     */
    var imageUrl: String? = null
        set(imageUrl) {
            field = imageUrl
            // The URL is stored even when null, but null leaves the shown icon unchanged.
            imageUrl?.let {
                ImageLoader.load(binding.menuImg, context, it)
            }
        }

    fun getIconMenu(): Drawable? = binding.menuImg.drawable
    fun getTitleMenu(): String = binding.menuTxt.text.toString()

    fun setTitleMenu(title: String) {
        binding.menuTxt.text = title
    }

    /**
     * Sets "NEW" indicator visibility
     */
    fun setNew(isNew: Boolean) {
        // GONE rather than INVISIBLE, so the badge takes no space when hidden.
        binding.newTxt.visibility = if (isNew) VISIBLE else GONE
    }

    /**
     * Removes the title text view and makes the card container fill its parent
     */
    fun removeTitleAndRelayout() {
        // The binding still points at menuTxt afterwards. Title setters keep working but nothing
        // shows on screen.
        removeView(binding.menuTxt)
        val constraintSet = ConstraintSet()
        // Requires the card's parent to be a ConstraintLayout, otherwise this throws
        // ClassCastException.
        val layout = binding.cardContainer.parent as ConstraintLayout
        constraintSet.clone(layout)
        // Pinning all four edges to the parent lets the card use the space the title held.
        constraintSet.connect(binding.cardContainer.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
        constraintSet.connect(binding.cardContainer.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
        constraintSet.connect(binding.cardContainer.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
        constraintSet.connect(binding.cardContainer.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
        constraintSet.applyTo(layout)
    }
}
