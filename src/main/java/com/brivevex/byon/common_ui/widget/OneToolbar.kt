package com.brivevex.byon.common_ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import com.brivevex.onemobileapp.R
import databinding.ToolbarViewBinding
import resource.findActivity
import resource.hide
import resource.setTextColorRes
import resource.show
import toolbar.ToolbarStyle
import utils.WindowUtils

/**
 * Toolbar view with a configurable style, back and right actions, a badge and status-bar coloring.
 */
class OneToolbar(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    /** Current visual style of the toolbar. */
    var toolbarStyle: ToolbarStyle = ToolbarStyle.WHITE_TOOLBAR
        set(value) {
            // The backing field is updated before styling, and every assignment reapplies the
            // whole style, even when the value is unchanged.
            field = value
            setupToolbar(value)
        }

    /** Toolbar title text. */
    var title: String = ""
        set(value) {
            // The initial "" is never pushed to the view, so the layout's own title text stays
            // until this setter runs.
            binding.toolbarTitleTxt.text = value
            field = value
        }

    /**
     * Assigned only by bindViews during init. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ToolbarViewBinding

    init {
        View.inflate(context, R.layout.toolbar_view, this)
        bindViews()
        // A property initializer writes the backing field without running the setter, so the
        // default style has to be applied here.
        setupToolbar(toolbarStyle)
    }

    /** Applies toolbar colors, icons, title color and right image/badge visibility for the given style. */
    private fun setupToolbar(style: ToolbarStyle) {
        // When a style gives both a color and a drawable, the drawable below replaces this
        // background.
        style.toolbarColor()?.let { binding.widgetToolbar.setBackgroundColor(ContextCompat.getColor(context, it)) }
        // This changes the host activity's window, so it affects the whole screen. Nothing happens
        // when no activity is found from the context.
        style.statusColor()?.let { setStatusBarFromResource(it) }
        style.toolbarDrawable()?.let { drawableRes ->
            binding.widgetToolbar.background = context?.let { AppCompatResources.getDrawable(it, drawableRes) }
        }
        binding.imgBack.setColorFilter(ContextCompat.getColor(context, style.backImageColor()))
        binding.toolbarTitleTxt.setTextColorRes(style.titleColor())
        // Styling overwrites these visibilities. Applying a style after setRightImage or
        // setBadgeCount can hide them again.
        binding.imgRight.visibility = style.rightImageVisibility()
        binding.badgeTxt.visibility = style.badgeTextVisibility()
    }

    /** Shows and wires the right-side image action of the toolbar. */
    fun setRightImage(
        iconRes: Int = R.drawable.ic_burger_button_white,
        tint: Int? = null,
        listener: () -> Unit
    ) {
        binding.imgRight.setImageResource(iconRes)
        tint?.let {
            // Falls back to the raw value when it is not a color resource.
            val color = runCatching { ContextCompat.getColor(context, it) }
                .onFailure { error -> error.printStackTrace() }
                .getOrDefault(it)
            binding.imgRight.setColorFilter(color)
        }
        binding.imgRight.show()
        // This replaces any earlier listener on the right image.
        binding.imgRight.setOnClickListener { listener() }
    }

    /** Updates the badge count and shows the badge only when the count is positive. */
    fun setBadgeCount(count: Int) {
        binding.badgeTxt.setTextColorRes(R.color.white_primary)
        binding.badgeTxt.setBackgroundResource(R.drawable.bg_badge_green)
        // Zero or a negative count hides the badge. The previous text is left in place while
        // hidden.
        if (count > 0) {
            binding.badgeTxt.text = count.toString()
            binding.badgeTxt.show()
        } else {
            binding.badgeTxt.hide()
        }
    }

    /** The same as assigning [toolbarStyle] (the form several screens call). */
    @JvmName("applyToolbarStyle")
    fun setToolbarStyle(style: ToolbarStyle) {
        toolbarStyle = style
    }

    /** Applies the white toolbar style without changing [toolbarStyle]. */
    fun resetToolbarStyle() {
        // toolbarStyle keeps its old value, so a later assignment to it restyles the toolbar
        // again.
        setupToolbar(ToolbarStyle.WHITE_TOOLBAR)
    }

    private fun setStatusBarFromResource(colorRes: Int) {
        val activity = context.findActivity()
        val color = ContextCompat.getColor(context, colorRes)
        activity?.window?.let { window ->
            WindowUtils.setStatusBarColor(
                window,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS,
                color
            )
        }
    }

    /** Looks up each required child view and fails with the id of the first missing one. */
    private fun bindViews() {
        // missingId always holds the id being looked up. On the first null, return@run leaves the
        // block and reaches the throw with that id.
        var missingId = R.id.badge_txt
        run {
            val badgeTxt = ViewBindings.findChildViewById<TextView>(this, R.id.badge_txt) ?: return@run
            missingId = R.id.img_back
            val imgBack = ViewBindings.findChildViewById<ImageView>(this, R.id.img_back) ?: return@run
            missingId = R.id.img_right
            val imgRight = ViewBindings.findChildViewById<ImageView>(this, R.id.img_right) ?: return@run
            missingId = R.id.text_menu
            // text_menu is checked for presence only and is not kept in the binding.
            ViewBindings.findChildViewById<TextView>(this, R.id.text_menu) ?: return@run
            missingId = R.id.toolbar_title_txt
            val toolbarTitleTxt = ViewBindings.findChildViewById<TextView>(this, R.id.toolbar_title_txt) ?: return@run
            missingId = R.id.widget_toolbar
            val widgetToolbar = ViewBindings.findChildViewById<Toolbar>(this, R.id.widget_toolbar) ?: return@run
            binding = ToolbarViewBinding(
                this,
                badgeTxt,
                imgBack,
                imgRight,
                toolbarTitleTxt,
                widgetToolbar
            )
            // Leaves the function so the throw below runs only on a failed lookup.
            return
        }
        throw NullPointerException("Missing required view with ID: " + resources.getResourceName(missingId))
    }

    /** Updates the back button icon and optionally its tint. */
    fun setBackImage(
        iconRes: Int = R.drawable.ic_back_white,
        tint: Int? = null
    ): Unit? {
        binding.imgBack.setImageResource(iconRes)
        // Returns Unit when a tint was applied, and null when tint is null.
        return tint?.let {
            // Falls back to the raw value when it is not a color resource.
            val color = runCatching { ContextCompat.getColor(context, it) }
                .onFailure { error -> error.printStackTrace() }
                .getOrDefault(it)
            binding.imgBack.setColorFilter(color)
        }
    }

    /** Controls visibility of the back action button. */
    fun setBackButtonVisible(visible: Boolean) {
        if (visible) binding.imgBack.show() else binding.imgBack.hide()
    }

    /** The form of the [title] setter that screens call. */
    @JvmName("applyTitle")
    fun setTitle(value: String) {
        title = value
    }

    /** Sets click listener for back action button. */
    fun setBackButtonListener(listener: () -> Unit) {
        binding.imgBack.setOnClickListener { listener() }
    }

    /** Sets the status-bar color directly from a color value. */
    fun setStatusBarColorFromHex(color: Int) {
        // color is an ARGB value, not a resource id.
        val activity = context.findActivity()
        activity?.window?.let { window ->
            WindowUtils.setStatusBarColor(
                window,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS,
                color
            )
        }
    }

    /** Sets alpha transparency of the toolbar title text. */
    fun setTitleAlpha(alpha: Float) {
        binding.toolbarTitleTxt.alpha = alpha
    }

}
