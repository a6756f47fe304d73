/*
 * Shows a card with action labels and switches it between three exclusive states: content, a
 * loading spinner, or an error view whose tap runs a caller action. The init block inflates the
 * layout and builds the binding by hand, so every other method relies on those children existing.
 * Callers set the state with showContent, setLoading and showError, and set up each label through
 * the companion functions, which all go through applyActionStyle.
 */
package com.brivevex.byon.common_ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings

import com.brivevex.onemobileapp.R

import databinding.ViewMfProductCapabilityBinding

import resource.hide
import resource.setTextColorRes
import resource.show

class MfProductCapabilityView(
    context: Context,
    attrs: AttributeSet,
) : ConstraintLayout(context, attrs) {

    private lateinit var binding: ViewMfProductCapabilityBinding

    init {
        // Inflation must come first, because bindViews searches this view's children and would
        // fail on every ID otherwise.
        View.inflate(getContext(), R.layout.view_mf_product_capability, this)
        binding = bindViews()
    }

    /**
     * Each lookup that returns null throws a NullPointerException naming the missing resource, so
     * a layout without one of these IDs fails while the view is being constructed, not on first
     * use.
     */
    private fun bindViews(): ViewMfProductCapabilityBinding {
        val bondsRon = ViewBindings.findChildViewById<TextView>(this, R.id.bonds_ron)
            ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.bonds_ron)}")
        // The card only has to be present; the binding does not keep it
        ViewBindings.findChildViewById<CardView>(this, R.id.card_container)
            ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.card_container)}")
        val contentContainer = ViewBindings.findChildViewById<LinearLayout>(this, R.id.content_container)
            ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.content_container)}")
        val errorView = ViewBindings.findChildViewById<ErrorView>(this, R.id.error_view)
            ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.error_view)}")
        val loadingView = ViewBindings.findChildViewById<ProgressBar>(this, R.id.loading_view)
            ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.loading_view)}")
        val mfInfo = ViewBindings.findChildViewById<TextView>(this, R.id.mf_info)
            ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.mf_info)}")
        val mfSell = ViewBindings.findChildViewById<TextView>(this, R.id.mf_sell)
            ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.mf_sell)}")
        val mfSwitch = ViewBindings.findChildViewById<TextView>(this, R.id.mf_switch)
            ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.mf_switch)}")
        val mfTopUp = ViewBindings.findChildViewById<TextView>(this, R.id.mf_top_up)
            ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.mf_top_up)}")
        return ViewMfProductCapabilityBinding(
            this,
            bondsRon,
            contentContainer,
            errorView,
            loadingView,
            mfInfo,
            mfSell,
            mfSwitch,
            mfTopUp,
        )
    }

    fun showContent() {
        binding.contentContainer.show()
        binding.loadingView.hide()
        binding.errorView.hide()
    }

    /**
     * True hides content and error and shows the spinner; false only hides the spinner and leaves
     * the other two hidden, so a showContent or showError call must follow for anything to appear.
     */
    fun setLoading(isLoading: Boolean) {
        if (isLoading) {
            binding.apply {
                contentContainer.hide()
                errorView.hide()
                loadingView.show()
            }
        } else {
            binding.loadingView.hide()
        }
    }

    fun showError(
        errorMessage: String,
        action: () -> Unit,
    ) {
        // Each call replaces the error view's click listener, so only the latest action runs on
        // tap.
        binding.apply {
            contentContainer.hide()
            loadingView.hide()
            errorView.show()
            errorView.errorMessage = errorMessage
            errorView.setOnClickListener { action() }
        }
    }

    /**
     * Each helper takes the view first and sets up one label: top-up and sell are always visible,
     * switch can be hidden and defaults to a no-op action, and info is always enabled.
     */
    companion object {
        @JvmStatic
        fun onTopUpClick(
            view: MfProductCapabilityView,
            enabled: Boolean,
            action: () -> Unit,
        ) {
            view.applyActionStyle(view.binding.mfTopUp, enabled, true, action)
        }

        @JvmStatic
        fun onSellClick(
            view: MfProductCapabilityView,
            enabled: Boolean,
            action: () -> Unit,
        ) {
            view.applyActionStyle(view.binding.mfSell, enabled, true, action)
        }

        @JvmStatic
        fun onSwitchClick(
            view: MfProductCapabilityView,
            enabled: Boolean,
            visible: Boolean = true,
            action: () -> Unit = {},
        ) {
            view.applyActionStyle(view.binding.mfSwitch, enabled, visible, action)
        }

        @JvmStatic
        fun onInfoClick(
            view: MfProductCapabilityView,
            action: () -> Unit,
        ) {
            view.applyActionStyle(view.binding.mfInfo, true, true, action)
        }
    }

    private fun applyActionStyle(
        actionView: TextView,
        enabled: Boolean,
        visible: Boolean,
        onClick: () -> Unit,
    ) {
        // A disabled label gets an empty listener, which replaces any earlier handler, so taps do
        // nothing while the label stays clickable.
        if (enabled) {
            actionView.setOnClickListener { onClick() }
            // Set drawable tint to black
            actionView.compoundDrawables[1].setTint(ContextCompat.getColor(context, R.color.black_primary))
            actionView.setTextColorRes(R.color.black_primary)
        } else {
            actionView.setOnClickListener { }
            // Set drawable tint to gray
            actionView.compoundDrawables[1].setTint(ContextCompat.getColor(context, R.color.gray_primary))
            actionView.setTextColorRes(R.color.gray_primary)
        }
        actionView.visibility = if (visible) VISIBLE else GONE
    }
}
