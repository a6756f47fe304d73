/*
 * Wraps a OneSideMenuView child that sits beside a banner image and forwards title, subtitle, icon
 * URL, loading and icon visibility to it. The constructor inflates the layout first and only then
 * touches the lazy binding, which finds the children. Title, subtitle and icon URL are cached in
 * fields, and the getters return those cached strings rather than reading the inner view.
 */
package com.brivevex.byon.common_ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.brivevex.byon.common_ui.widget.OneSideMenuView.Companion.setLoading
import com.brivevex.onemobileapp.R
import databinding.OneSideMenuCardViewBinding

class OneSideMenuCardView : ConstraintLayout {

    // Bind the child views, failing fast if the layout lacks one of them
    private val binding: OneSideMenuCardViewBinding by lazy {
        val view = this
        // Holds the ID being checked, so the exception names the first absent view, e.g.
        // one_side_menu when only the banner exists.
        var missingId = R.id.banner_image_view
        if (ViewBindings.findChildViewById<ImageView>(view, R.id.banner_image_view) != null) {
            missingId = R.id.one_side_menu
            val oneSideMenu = ViewBindings.findChildViewById<OneSideMenuView>(view, R.id.one_side_menu)
            if (oneSideMenu != null) {
                return@lazy OneSideMenuCardViewBinding(view, oneSideMenu)
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * Start empty; values set directly on the inner menu are not reflected here.
     */
    private var titleMenu = ""
    private var subTitleMenu = ""
    private var iconMenu = ""

    /**
     * Passes defStyleAttr 0, which lets XML inflation use this two-argument form.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr) {
        View.inflate(context, R.layout.widget_one_side_menu_card_view, this)
        // Hands the same XML attributes, possibly null, to the inner menu to apply.
        binding.oneSideMenu.setAttribute(attrs)
    }

    fun getIconMenu(): String {
        return iconMenu
    }

    fun setIconMenu(iconMenu: String) {
        iconMenu.let {
            this.iconMenu = it
            binding.oneSideMenu.setIconFromUrl(it)
        }
    }

    /**
     * Loading state is not cached; only the inner menu holds it.
     */
    fun setLoadingMenu(isLoading: Boolean) {
        binding.oneSideMenu.setLoading(isLoading)
    }

    fun getSubTitleMenu(): String {
        return subTitleMenu
    }

    fun setSubTitleMenu(subTitleMenu: String) {
        subTitleMenu.let {
            this.subTitleMenu = it
            binding.oneSideMenu.subTitleMenu = it
        }
    }

    fun getTitleMenu(): String {
        return titleMenu
    }

    fun setTitleMenu(titleMenu: String) {
        titleMenu.let {
            this.titleMenu = it
            binding.oneSideMenu.titleMenu = titleMenu
        }
    }

    fun setVisibilityIcon(isVisible: Boolean) {
        binding.oneSideMenu.setMenuImageVisible(isVisible)
    }

    override fun setOnClickListener(l: OnClickListener?) {
        // View.setOnClickListener makes the view clickable. Each call replaces the previous listener.
        super.setOnClickListener(l)
    }
}
