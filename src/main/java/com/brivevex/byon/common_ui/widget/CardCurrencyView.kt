/*
 * A currency card that inflates its layout as a separate child, binds five inner views by hand
 * into a WidgetCurrencyCardBinding, and exposes setters and getters for the title, subtitle and
 * balance text. setChecked and setAvailable change the check, selection, enabled and elevation
 * state together, so the card's look follows its state.
 */
package com.brivevex.byon.common_ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.CheckBox
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.brivevex.onemobileapp.R
import databinding.WidgetCurrencyCardBinding
import resource.FontSize
import resource.setAmountText

class CardCurrencyView(context: Context, attrs: AttributeSet) : CardView(context, attrs) {
    lateinit var binding: WidgetCurrencyCardBinding

    init {
        // The layout is inflated with attachToRoot false and then added explicitly, so the lookups
        // search the inflated view. That view is also the binding root and must be a CardView, or
        // the cast below throws ClassCastException.
        val view = LayoutInflater.from(context).inflate(R.layout.widget_currency_card_view, this, false)
        addView(view)

        // Binds the inflated children, failing on the first one that is missing.
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        val balanceTxt = ViewBindings.findChildViewById<TextView>(view, R.id.balance_txt)
            ?: throw missingView(R.id.balance_txt)
        val currencySubtitleTxt = ViewBindings.findChildViewById<TextView>(view, R.id.currency_subtitle_txt)
            ?: throw missingView(R.id.currency_subtitle_txt)
        val currencyTitleTxt = ViewBindings.findChildViewById<TextView>(view, R.id.currency_title_txt)
            ?: throw missingView(R.id.currency_title_txt)
        val selectorCheckBox = ViewBindings.findChildViewById<CheckBox>(view, R.id.selector_check_box)
            ?: throw missingView(R.id.selector_check_box)
        val viewContainer = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.view_container)
            ?: throw missingView(R.id.view_container)
        binding = WidgetCurrencyCardBinding(
            view as CardView,
            balanceTxt,
            currencySubtitleTxt,
            currencyTitleTxt,
            selectorCheckBox,
            viewContainer
        )
        if(attrs != null) {
            this.useCompatPadding = true
        }
    }

    fun setChecked(isChecked: Boolean) {
        binding.selectorCheckBox.isChecked = isChecked
        // The container's selected state follows the check box, so a selector drawable on it can
        // show the choice.
        binding.viewContainer.isSelected = isChecked
    }

    fun setAvailable(isAvailable: Boolean) {
        with(binding) {
            currencyTitleTxt.isEnabled = isAvailable
            currencySubtitleTxt.isEnabled = isAvailable
            balanceTxt.isEnabled = isAvailable
            viewContainer.isEnabled = isAvailable
            this@CardCurrencyView.isEnabled = isAvailable
            // An unavailable card loses its elevation entirely. An available card uses the
            // space_half dimension, in pixels, as its elevation.
            this@CardCurrencyView.cardElevation = if (isAvailable) context.resources.getDimension(R.dimen.space_half) else 0F
        }
    }

    /**
     * The getters return the text currently shown, as plain strings.
     */
    fun getTitle() = binding.currencyTitleTxt.text.toString()

    fun getSubtitle() = binding.currencySubtitleTxt.text.toString()

    fun getBalance() = binding.balanceTxt.text.toString()

    fun setTitle(value: String) {
        binding.currencyTitleTxt.text = value
    }

    fun setSubtitle(value: String) {
        binding.currencySubtitleTxt.text = value
    }

    fun setBalance(value: String) {
        // Replaces the third character from the end with a space before formatting, so "1250.00"
        // becomes "1250 00". The value needs at least three characters, otherwise setCharAt throws
        // StringIndexOutOfBoundsException.
        val sb: StringBuilder = StringBuilder(value).apply {
            setCharAt(value.length - 3, ' ')
        }
        binding.balanceTxt.setAmountText(sb.toString(), FontSize.BIG, true)
    }
}
