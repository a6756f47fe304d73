/*
 * Renders a collapsible card for a single transaction: formatted start and maturity dates, a tips
 * line with an optional "learn more" link, and a list of description rows. Callers call setup once
 * with a Params value. That call fills the text views, builds the tips text, shows the list in
 * place of the error and loading views, and wires the chevron. After that, tapping the chevron
 * flips the divider and the collapsible content, and the chevron icon is chosen from the content's
 * new visibility.
 */
package com.brivevex.byon.common_ui.widget

import adapter.DescriptionAdapter
import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.util.AttributeSet
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.brivevex.byon.domain.model.Description
import com.brivevex.byon.domain.model.Tips
import com.brivevex.onemobileapp.R
import databinding.CardRonTransactionBinding
import dateformat.DateFormatUtil
import resource.AmountSanitizer
import resource.DialogFactory
import resource.hide
import resource.show

class CardRonTransaction @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : ConstraintLayout(context, attrs) {
    private val binding by lazy { CardRonTransactionBinding.bind(this) }

    init {
        inflate(context, R.layout.ron_transaction_card, this)
    }

    /**
     * The divider and the content are each flipped on their own, so they stay in step only while
     * they start in the same visibility. The chevron is picked after the flip: content now visible
     * shows the up icon, hidden shows the down icon.
     */
    private fun toggleCollapsible() {
        binding.lineView.isVisible = !binding.lineView.isVisible
        binding.collapsibleContentView.isVisible = !binding.collapsibleContentView.isVisible

        binding.chevronImage.apply {
            if (binding.collapsibleContentView.isVisible) {
                setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_chevron_small_up))
            } else {
                setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_chevron_small_down))
            }
        }
    }

    /**
     * Builds "title + space + link" in one SpannableStringBuilder. When tips.detail equals a
     * default Description(), the link part stays empty and the gray background stays. The
     * underline then covers a zero-length range at the end, so nothing is underlined.
     */
    private fun setupTipsTextView(tips: Tips) {
        var spannableString = SpannableStringBuilder()
        var drawableBackground = ContextCompat.getDrawable(context, R.drawable.bg_round_gray)
        if (tips.detail != Description()) {
            drawableBackground =
                ContextCompat.getDrawable(context, R.drawable.bg_rounded_red_light)

            val learnMoreText = context.getString(R.string.learn_more_title)
            // This cast throws ClassCastException unless the view was inflated with an
            // AppCompatActivity context. It is needed here to reach supportFragmentManager for the
            // dialog.
            val activity = context as AppCompatActivity
            spannableString = SpannableStringBuilder().apply {
                val redColor = ForegroundColorSpan(ContextCompat.getColor(context, R.color.red_primary))
                // The builder is fresh, so redStart is 0. With a 10-character link text the bold,
                // clickable and red spans all cover 0..10.
                val redStart = length
                val boldSpan = StyleSpan(Typeface.BOLD)
                append(learnMoreText)
                setSpan(
                    boldSpan,
                    length - learnMoreText.length,
                    length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                AmountSanitizer.applyClickableSpan(
                    this,
                    learnMoreText,
                    false
                ) {
                    DialogFactory.showDialog(
                        fragmentManager = activity.supportFragmentManager,
                        title = tips.detail.title,
                        description = tips.detail.value,
                        primaryButtonText = context.getString(R.string.ok),
                        showCloseIcon = true
                    )
                }
                setSpan(
                    redColor,
                    redStart,
                    length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
        }
        // Runs in both branches: red-light background when a detail exists, gray otherwise.
        binding.tipsTextView.background = drawableBackground
        val textColor = binding.tipsTextView.currentTextColor
        val tipsText = SpannableStringBuilder()
            .append(AmountSanitizer.styleText(text = tips.title, defaultTextColor = textColor))
            .append(" ")
            .apply {
                val underlineSpan = UnderlineSpan()
                // The underline range is taken from the tail of the builder. For example, a
                // 5-character styled title plus a space gives length 6; appending a 10-character
                // link gives length 16, so the underline spans 6..16 and covers only the link.
                append(spannableString).setSpan(
                    underlineSpan,
                    length - spannableString.length,
                    length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }

        binding.tipsTextView.text = tipsText
        // LinkMovementMethod is what lets the clickable span respond to taps; without it the link
        // renders but does nothing.
        binding.tipsTextView.movementMethod = LinkMovementMethod.getInstance()
    }

    fun setup(params: Params) {
        binding.startDateTextView.text = DateFormatUtil.format(params.startDate)
        // The maturity view is only ever shown here, never hidden. When the formatted date is
        // empty, it keeps whatever visibility it already had.
        val maturityDate = DateFormatUtil.format(params.maturityDate)
        if (maturityDate.isNotEmpty()) {
            binding.maturityDateTextView.show()
            binding.maturityDateTextView.text = maturityDate
        }

        setupTipsTextView(params.info)

        binding.recyclerView.apply {
            binding.errorView.hide()
            binding.loadingView.hide()

            val items = params.ronDetails
            show()
            adapter = DescriptionAdapter(items)
        }

        binding.chevronImage.setOnClickListener {
            toggleCollapsible()
        }
    }

    data class Params(
        val startDate: String,
        val maturityDate: String,
        val tips: String,
        val info: Tips,
        val ronDetails: List<Description>
    ) {
        /**
         * No-argument constructor with empty strings, a default Tips() and no rows. With it, setup
         * shows no detail link and an empty list.
         */
        constructor() : this(
            startDate = "",
            maturityDate = "",
            tips = "",
            info = Tips(),
            ronDetails = emptyList()
        )
    }
}
