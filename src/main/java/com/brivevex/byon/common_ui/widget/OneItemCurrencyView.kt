/*
 * Shows one currency row with a flag image, a currency name, an amount, and a separate
 * additional-info area with a title, each exposed as a property backed by a child view. The init
 * block inflates the layout, looks up the child views by id and wraps them in a binding, then
 * fills name, amount and flag from XML attributes. The properties read and write the bound views
 * and hold no state of their own, and the two click setters attach callbacks to the currency area
 * and the additional-info area.
 */
package com.brivevex.byon.common_ui.widget

import android.content.Context
import resource.setAmountText
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.brivevex.onemobileapp.R
import java.math.BigDecimal
import databinding.OneItemCurrencyViewBinding
import resource.AmountFormatter
import resource.FontSize
import utils.ViewUtils
import androidx.core.content.ContextCompat

class OneItemCurrencyView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet
) : ConstraintLayout(context, attrs) {

    private lateinit var binding: OneItemCurrencyViewBinding

    init {
        inflate(context, R.layout.one_item_currency_view, this)

        // This lookup and the card and chevron lookups below only check that the views exist;
        // their results are dropped, but a layout without them still throws before the binding is
        // built.
        findRequiredView<ImageView>(this, R.id.additional_chevron_image_view)
        val additionalInfoConstraintLayout =
            findRequiredView<ConstraintLayout>(this, R.id.additional_info_constraint_layout)
        val additionalSubtitleTextView = findRequiredView<TextView>(this, R.id.additional_subtitle_text_view)
        val additionalTitleTextView = findRequiredView<TextView>(this, R.id.additional_title_text_view)
        findRequiredView<CardView>(this, R.id.card_flag)
        findRequiredView<ImageView>(this, R.id.chevron_img)
        val currencyAmountText = findRequiredView<TextView>(this, R.id.currency_amount_text)
        val currencyConstraintLayout =
            findRequiredView<ConstraintLayout>(this, R.id.currency_constraint_layout)
        val currencyNameText = findRequiredView<TextView>(this, R.id.currency_name_text)
        val imgCurrencyFlag = findRequiredView<ImageView>(this, R.id.img_currency_flag)
        val separatorView = findRequiredView<View>(this, R.id.separator_view)
        // The binding is built by hand from the found views, in the order its constructor takes
        // them, and must be assigned before the attribute block and the properties use it.
        binding = OneItemCurrencyViewBinding(
            this,
            additionalInfoConstraintLayout,
            additionalSubtitleTextView,
            additionalTitleTextView,
            currencyAmountText,
            currencyConstraintLayout,
            currencyNameText,
            imgCurrencyFlag,
            separatorView
        )

        attrs?.let {
            val styledAttrs = context.obtainStyledAttributes(it, R.styleable.OneItemCurrencyView)
            // Styleable index 2 is the currency name, 0 the amount text and 1 the flag; a missing
            // string attribute sets null text, and the amount is shown exactly as written, without
            // the setter's formatting.
            binding.currencyNameText.text = styledAttrs.getString(2)
            binding.currencyAmountText.text = styledAttrs.getString(0)
            // When the flag attribute is absent, this fixed fallback resource id is used instead.
            val flagResId = styledAttrs.getResourceId(1, 2131231146)
            binding.imgCurrencyFlag.setImageDrawable(ContextCompat.getDrawable(context, flagResId))
            // Recycled only after every value has been read; the typed array must not be used
            // after this.
            styledAttrs.recycle()
        }

    }

    // Every child view of the layout is required; a missing one fails with its resource name
    private fun <T : View> findRequiredView(root: View, id: Int): T =
        ViewBindings.findChildViewById<T>(root, id)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))


    /**
     * The getter parses the amount view's current text with BigDecimal, which throws
     * NumberFormatException when that text is not a plain decimal number, for example when it is
     * empty.
     */
    var currencyAmount: BigDecimal
        get() = BigDecimal(binding.currencyAmountText.text.toString())
        set(value) {
            // The setter writes formatted text at FontSize.BIG instead of
            // setting the raw number on the view.
            binding.currencyAmountText.setAmountText(
                AmountFormatter.formatAmount(value.toDouble()),
                FontSize.BIG,
                false
            )
        }

    var currencyName: String
        get() = binding.currencyNameText.text.toString()
        set(value) {
            binding.currencyNameText.text = value
        }

    var additionalTitle: String
        get() = binding.additionalTitleTextView.text.toString()
        set(value) {
            binding.additionalTitleTextView.text = value
        }

    /**
     * Setting null clears the flag image; the getter returns whatever drawable the image view
     * currently holds.
     */
    var currencyFlag: Drawable?
        get() = binding.imgCurrencyFlag.drawable
        set(value) {
            binding.imgCurrencyFlag.setImageDrawable(value)
        }

    /**
     * Each call replaces the previous listener on the currency area, since a view keeps one click
     * listener.
     */
    fun setOnCurrencyClickListener(action: (() -> Unit)) {
        binding.currencyConstraintLayout.setOnClickListener {
            action.invoke()
        }
    }

    fun setOnAdditionalInfoClickListener(action: (() -> Unit)) {
        binding.additionalInfoConstraintLayout.setOnClickListener {
            action.invoke()
        }
    }
}
