/*
 * A custom layout that inflates point_deduction_view into itself and shows a title, a rate, a
 * total and a currency icon for a point deduction. init inflates the layout first, so the binding,
 * which is built lazily on first use, finds the children already in place. setDetails is the only
 * caller of the binding: it writes every text and the icon, and it decides the view's visibility
 * from the deduction amount.
 */
package com.brivevex.byon.common_ui.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible

import com.brivevex.onemobileapp.R

import java.math.BigDecimal

import androidx.viewbinding.ViewBindings

import databinding.PointDeductionBinding

import resource.show
import decimals.DecimalDefaults


class PointDeductionView(
    context: Context,
    attrs: AttributeSet?,
) : ConstraintLayout(context, attrs) {

    // Binds the child views, reporting the first required id that cannot be found
    private val bindingLazy = lazy<PointDeductionBinding> {
        // missingId always holds the id of the view being looked up, so a failure names that view.
        // For example, if the divider and the currency image are found but the rate text is not,
        // the chain stops with missingId equal to the rate text id.
        var missingId = R.id.divider4_view
        val divider = ViewBindings.findChildViewById(this, R.id.divider4_view) as View?
        if (divider != null) {
            missingId = R.id.point_deduction_currency_image_view
            val currencyImage =
                ViewBindings.findChildViewById(this, R.id.point_deduction_currency_image_view) as ImageView?
            if (currencyImage != null) {
                missingId = R.id.point_deduction_rate_text_view
                val rateText =
                    ViewBindings.findChildViewById(this, R.id.point_deduction_rate_text_view) as TextView?
                if (rateText != null) {
                    missingId = R.id.point_deduction_title_text_view
                    val titleText =
                        ViewBindings.findChildViewById(this, R.id.point_deduction_title_text_view) as TextView?
                    if (titleText != null) {
                        missingId = R.id.point_deduction_total_text_view
                        val totalText =
                            ViewBindings.findChildViewById(this, R.id.point_deduction_total_text_view) as TextView?
                        if (totalText != null) {
                            // Reached only when all five lookups succeed. The root passed here is
                            // this layout itself.
                            return@lazy PointDeductionBinding(
                                this,
                                divider,
                                currencyImage,
                                rateText,
                                titleText,
                                totalText
                            )
                        }
                    }
                }
            }
        }
        // getResourceName gives the full package:type/name form of the id, which makes the
        // exception message readable.
        val resourceName = resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Delegating to bindingLazy means the lookup runs on the first read of binding, which happens
     * in setDetails after init has inflated the layout.
     */
    private val binding by bindingLazy

    init {
        // Attaches the inflated children directly to this layout, which is where the binding
        // lookups search.
        View.inflate(context, R.layout.point_deduction_view, this)
    }

    fun setDetails(
        deduction: BigDecimal,
        title: String,
        rate: SpannableStringBuilder,
        total: SpannableStringBuilder,
        deductionIcon: Drawable?,
    ) {
        // BigDecimal equality also compares scale. An amount that matches defaultValue()
        // numerically but has a different scale counts as unequal and leaves the view visible.
        binding.apply {
            // The whole view is hidden only when deduction equals DecimalDefaults.defaultValue(); the
            // texts and icon below are still set either way.
            root.isVisible = deduction != DecimalDefaults.defaultValue()
            pointDeductionTitleTextView.text = title
            pointDeductionRateTextView.text = rate
            pointDeductionTotalTextView.text = total

            // The icon view is shown even when deductionIcon is null, so it is left visible but
            // empty.
            pointDeductionCurrencyImageView.run {
                setImageDrawable(deductionIcon)
                show()
            }
        }
    }
}
