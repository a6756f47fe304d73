/*
 * Gold price card with a title, an IDR price, a trend percentage, a tooltip icon and an action
 * button. Each property setter stores its value and pushes it into the bound views, and the
 * apply-named functions have the same effect as assigning those properties. setupTrendsLayout
 * styles the trend text, and setButtonEnabled pairs the button's enabled state with a text color.
 */
package com.brivevex.byon.common_ui.widget.goldsavings

import android.content.Context
import android.util.AttributeSet
import androidx.cardview.widget.CardView
import com.brivevex.onemobileapp.R
import java.math.BigDecimal
import databinding.CardGoldPriceBinding
import resource.AmountFormatter
import utils.ViewUtils
import decimals.DecimalDefaults
import resource.setTextColorRes

class CardGoldPriceView(context: Context, set: AttributeSet?) : CardView(context, set, R.attr.cardViewStyle) {

    private val binding: CardGoldPriceBinding by lazy { CardGoldPriceBinding.bind(this) }

    var price: BigDecimal = DecimalDefaults.defaultValue()
        set(value) {
            field = value
            // toInt truncates, so 0.99 counts as below 1 and disables the button; this setter
            // never re-enables it or changes its color, which setButtonEnabled does.
            if (value.toInt() < 1) binding.actionButton.isEnabled = false

            with(binding.priceTextView) {
                this.text = AmountFormatter.formatCurrency("IDR", value.toDouble(), true)
            }
        }

    var trendsValue: BigDecimal = DecimalDefaults.defaultValue()
        set(value) {
            field = value
            // BigDecimal equality also compares scale, so a value numerically equal to the default
            // but with another scale is still formatted.
            if (value != DecimalDefaults.defaultValue()) {
                with(binding.trendsTextView) {
                    this.text = this@CardGoldPriceView.context.getString(R.string.format_percentage, value)
                }
            } else {
                binding.trendsTextView.text = ""
            }
        }

    var buttonText: String = ""
        set(value) {
            field = value
            with(binding.actionButton) {
                this.text = value
            }
        }

    var titleText: String = ""
        set(value) {
            field = value
            with(binding.titleTextView) {
                this.text = value
            }
        }

    /**
     * The default lambda installs no listener; only assigning a value attaches one to the button.
     */
    var buttonAction: () -> Unit = {}
        set(value) {
            field = value
            with(binding.actionButton) {
                setOnClickListener { value() }
            }
        }

    /**
     * Same pattern as buttonAction: each assignment replaces the tooltip icon's click listener
     * with one calling the new lambda.
     */
    var tooltipsAction: () -> Unit = {}
        set(value) {
            field = value
            with(binding.tooltipIcon) {
                setOnClickListener { value() }
            }
        }

    /** The setter forms the gold price widget calls: the same as assigning the properties above. */
    @JvmName("applyPrice") fun setPrice(value: BigDecimal) { price = value }
    /**
     * JvmName keeps these functions from clashing on the JVM with the setters Kotlin generates for
     * the matching properties.
     */
    @JvmName("applyTrendsValue") fun setTrendsValue(value: BigDecimal) { trendsValue = value }
    @JvmName("applyButtonText") fun setButtonText(value: String) { buttonText = value }
    @JvmName("applyTitleText") fun setTitleText(value: String) { titleText = value }
    @JvmName("applyButtonAction") fun setButtonAction(value: () -> Unit) { buttonAction = value }
    @JvmName("applyTooltipsAction") fun setTooltipsAction(value: () -> Unit) { tooltipsAction = value }

    init {
        inflate(context, R.layout.widget_gold_price_card_view, this)
        if (set != null) useCompatPadding = true
    }

    fun resetTrends() {
        with(binding.trendsTextView) {

        }
    }

    fun setupTrendsLayout(color: Int, textSize: Int, backgroundDrawable: Int) {
        with(binding.trendsTextView) {
            this.setTextColorRes(color)
            ViewUtils.setTextSize(this, textSize)
            ViewUtils.setRange(this, backgroundDrawable, textSize)
        }
    }

    fun setButtonEnabled(enabled: Boolean) {
        with(binding.actionButton) {
            isEnabled = enabled
            if (!enabled) {
                this.setTextColorRes(R.color.gray_blush)
            } else this.setTextColorRes(R.color.red_primary)
        }
    }

    companion object {
        const val DEFAULT_STYLE = 0
    }
}
