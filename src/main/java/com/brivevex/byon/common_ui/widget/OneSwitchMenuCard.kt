/*
 * Wraps a OneSwitchMenu in a card layout and forwards title, description, icon, subtitle and
 * field-type calls to it. init inflates the card layout, binds its two children, then takes the
 * switch from the inner menu, so both switch properties return the same object. Attributes on the
 * card's own tag are not read, and the inner menu reads the ones on its own tag.
 */
package com.brivevex.byon.common_ui.widget

import android.content.Context
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.View
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import com.brivevex.onemobileapp.R
import databinding.OneSwitchMenuCardBinding
import androidx.viewbinding.ViewBindings

class OneSwitchMenuCard(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {

    /**
     * Public, so callers can reach the card's loading view and the inner menu directly.
     */
    val binding: OneSwitchMenuCardBinding
    private val switchView : SwitchView
    var titleMenu: String
        get() = binding.switchMenu.titleMenu
        set(value) {
            binding.switchMenu.titleMenu = value
        }

    var descriptionMenu: String
        get() = binding.switchMenu.descriptionMenu
        set(value) {
            binding.switchMenu.descriptionMenu = value
        }

    val switch: SwitchView
        get() = switchView

    /** The setter forms the forms call: the same as assigning [titleMenu] and [descriptionMenu]. */
    @JvmName("applyTitleMenu")
    fun setTitleMenu(value: String) { titleMenu = value }

    /**
     * JvmName is needed because each property already compiles to a JVM setter with the same
     * signature. Kotlin callers still write setTitleMenu or setDescriptionMenu, and JVM callers
     * see the apply names.
     */
    @JvmName("applyDescriptionMenu")
    fun setDescriptionMenu(value: String) { descriptionMenu = value }

    init {
        View.inflate(context, R.layout.one_switch_menu_card, this)
        binding = bindViews()
        switchView = binding.switchMenu.switch
    }

    // Looks up the inflated child views; a missing one fails with its resource name
    private fun bindViews(): OneSwitchMenuCardBinding {
        // Same pattern as in OneSwitchMenu: id names the view being looked up, so a null lookup
        // ends run and the throw reports that ID.
        var id = R.id.loading_view
        run {
            val loadingView = ViewBindings.findChildViewById(this, R.id.loading_view) as ProgressBar? ?: return@run
            id = R.id.switch_menu
            val switchMenu = ViewBindings.findChildViewById(this, R.id.switch_menu) as OneSwitchMenu? ?: return@run
            return OneSwitchMenuCardBinding(this, loadingView, switchMenu)
        }
        throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
    }

    fun setIcon(id: Int) {
        binding.switchMenu.setIcon(id)
    }

    fun setSubTitleMenu(subtitle: SpannableStringBuilder) {
        binding.switchMenu.setSubTitleMenu(subtitle)
    }

    fun setSubTitleIcon(id: Int) {
        binding.switchMenu.setSubTitleIcon(id)
    }

    fun setFieldType(fieldType: OneSwitchMenu.FieldType) {
        binding.switchMenu.setFieldType(fieldType)
    }
}
