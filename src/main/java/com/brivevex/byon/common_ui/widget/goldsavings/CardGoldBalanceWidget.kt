/*
 * Gold savings balance card showing an IDR balance, a gram weight with an underlined
 * calculation-info link, an on-hold amount and a formatted account number. Each display is driven
 * by a property setter or method that formats the value and toggles the visibility of its part.
 * setLoading swaps the content for a loading view, and showReload swaps it for a reload container;
 * setting balance clears the reload state again.
 */
package com.brivevex.byon.common_ui.widget.goldsavings

import resource.AccountNumberFormatter
import extensions.toLinkSpannable
import android.content.Context
import android.os.Build
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.UnderlineSpan
import android.util.AttributeSet
import androidx.cardview.widget.CardView
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.brivevex.onemobileapp.R
import databinding.CardGoldBalanceBinding
import java.math.BigDecimal
import java.text.NumberFormat
import resource.AmountFormatter
import utils.ViewUtils
import decimals.DecimalDefaults
import resource.show

class CardGoldBalanceWidget(context: Context, set: AttributeSet?) : CardView(context, set, R.attr.cardViewStyle) {

    /**
     * Bound on first access, which can only happen after init has inflated the layout into this
     * card.
     */
    private val binding: CardGoldBalanceBinding by lazy { CardGoldBalanceBinding.bind(this) }

    var balance: BigDecimal? = null
        set(value) {
            field = value
            showReload(onClick = {}, showReload = false)

            with(binding.balanceValue) {
                setText(
                    AmountFormatter.formatCurrency("IDR", DecimalDefaults.orZero(this@CardGoldBalanceWidget.balance?.toDouble()), true)
                )
            }
        }

    var weight: BigDecimal = DecimalDefaults.defaultValue()
        set(value) {
            field = value

            // Four fixed decimals with default-locale grouping: 1234.5 in an English locale gives
            // 1,234.5000; values at or below defaultValue fall back to "0".
            val doubleWeight = value.toDouble()
            val formatter = NumberFormat.getInstance()
            formatter.maximumFractionDigits = 4
            formatter.minimumFractionDigits = 4
            var formattedWeight: String? = formatter.format(doubleWeight)

            if (value <= DecimalDefaults.defaultValue()) {
                formattedWeight = null
            }

            val weightText = (formattedWeight ?: "0") + " " + context.getString(R.string.label_gram)

            val spannableString = SpannableStringBuilder()
            val underline = UnderlineSpan()

            // The builder is still empty, so spanLength is 0 and the underline covers all of
            // calculation_info.
            val spanLength = spannableString.length
            spannableString.append(context.getString(R.string.calculation_info))
            spannableString.setSpan(underline, spanLength, spannableString.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

            with(binding.calculationInfo) {
                // Reads the property, which already holds value because the field was assigned
                // first.
                this.isVisible = weight > DecimalDefaults.defaultValue()
                this.text = spannableString
            }

            with(binding.weightValue) {
                // The flagged fromHtml overload exists from API 24 (N); older devices use the
                // deprecated one.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    this.text = Html.fromHtml(weightText, Html.FROM_HTML_MODE_LEGACY)
                } else {
                    @Suppress("DEPRECATION")
                    this.text = Html.fromHtml(weightText)
                }
            }

            binding.weightValue.show()
        }

    var accountNumber: String = ""
        set(value) {
            field = value

            // A blank number is stored but leaves the displayed text and layout as they were.
            if (value.isBlank()) return

            with(binding.accountNumberText) {
                this.text = AccountNumberFormatter.format(value, "-")
            }

            with(binding.accountConstraintLayout) {
                this.show()
            }
        }

    init {
        inflate(context, R.layout.widget_gold_balance_card_view, this)
        // Compat padding is turned on only when the card is inflated from XML with attributes.
        if (set != null) useCompatPadding = true
    }

    fun setInfoClickAction(onClick: () -> Unit) {
        with(binding.calculationInfo) { setOnClickListener { onClick() } }
    }

    /**
     * Two fixed decimals: 2.5 gives 2.50 and shows the hold layout; a weight at or below
     * defaultValue becomes "0" and hides it. The text is formatted into
     * balance_on_hold_gram_format before its links are added.
     */
    fun setHoldWeight(holdWeight: BigDecimal, onLinkClicked: (String) -> Unit) {
        val doubleWeight = holdWeight.toDouble()
        val formatter = NumberFormat.getInstance()
        formatter.maximumFractionDigits = 2
        formatter.minimumFractionDigits = 2
        var formattedWeight: String? = formatter.format(doubleWeight)

        if (holdWeight <= DecimalDefaults.defaultValue()) {
            formattedWeight = null
        }

        formattedWeight = formattedWeight ?: "0"

        with(binding.holdProgramLayout) {
            this.isVisible = formattedWeight != "0"
        }

        val text = context.getString(R.string.balance_on_hold_gram_format, formattedWeight)
            .toLinkSpannable(context.getColor(R.color.red_primary), true, onLinkClicked)

        with(binding.holdProgramText) {
            this.movementMethod = LinkMovementMethod.getInstance()
            this.text = text
        }
    }

    fun setLoading(isActive: Boolean) {
        with(binding.rootLayoutView) {
            // isInvisible keeps the content's space, so the card does not resize while the loading
            // view shows.
            this.isInvisible = isActive
        }

        with(binding.loadingView) {
            this.isVisible = isActive
        }
    }

    /**
     * Each call replaces the reload click listener; the content stays laid out but invisible while
     * reload shows. Returns the binding to the caller.
     */
    fun showReload(
        onClick: () -> Unit,
        showReload: Boolean
    ): CardGoldBalanceBinding {
        with(binding) {
            layoutReload.reloadContainer.setOnClickListener {
                onClick()
            }

            layoutReload.reloadContainer.isVisible = showReload
            viewContainer.isInvisible = showReload
        }

        return binding
    }

    companion object {
        const val DEFAULT_STYLE = 0
    }
}
