/*
 * Shows the daily spending limit screen for a debit card on top of the shared card-limit activity.
 * setupView reads the card spec from the intent, stamps it with the formatted card number,
 * preselects the tenor when its code is a positive number and finally dispatches Load to the view
 * model. The overridden show methods turn formatted amounts and string resources into HTML-styled
 * text for the tips view and the temporary-limit label.
 */
package com.brivevex.byon.ui.setting.card_management.debitcard.limit

import android.os.Build
import android.text.Html
import android.text.SpannableStringBuilder
import android.view.View
import com.brivevex.byon.core.model.local.SelectionData
import com.brivevex.byon.domain.model.BankCard
import com.brivevex.byon.domain.model.DebitCardSpec
import com.brivevex.byon.ui.setting.card_management.base.limit.BaseCardLimitActivity
import com.brivevex.byon.ui.setting.card_management.base.limit.CardLimitCallback
import com.brivevex.byon.ui.setting.card_management.base.limit.CardLimitViewModel
import com.brivevex.onemobileapp.R
import debitlimit.DebitCardLimitViewModel
import debitlimit.TenorClickListener
import extensions.getParcelable
import extensions.orZero
import formatter.toCardNumber
import org.koin.androidx.viewmodel.ext.android.viewModel
import resource.AmountFormatter
import androidx.core.content.ContextCompat

internal class LimitDebitCardActivity : BaseCardLimitActivity() {

    override fun getCustomContentView(): View = binding.root
    override fun getLayoutResId(): Int = 0
    override val viewModel: DebitCardLimitViewModel by viewModel()

    override fun setupView() {
        super.setupView()
        val tempTitle = getString(R.string.daily_spending_limit)
        binding.toolbarLayout.title = tempTitle
        val debitCardSpec =
            intent.getParcelable(".transaction-limit", DebitCardSpec::class.java) ?: DebitCardSpec()
        // The spec's pan is replaced by the card number read through the card getter, so the view
        // model always receives the number of the card passed in the intent.
        val spec = debitCardSpec.copy(pan = card.number.toCardNumber())
        binding.amountLimitBottom.visibility = View.GONE
        binding.amountLimitTop.hintTitle = tempTitle

        val tenor = SelectionData(spec.tenor.code, spec.tenor.title)
        // A tenor code that is not numeric becomes null and then zero, so no SelectTenor is
        // dispatched; for example "3" dispatches it, while "" or "abc" do not.
        val numberOfTenor = spec.tenor.code.toIntOrNull().orZero()
        if (numberOfTenor > 0) viewModel.dispatch(
            CardLimitViewModel.Intent.SelectTenor(tenor)
        )
        // The tenor is shown without notifying only when the current amount is at or below the
        // default maximum; with current 5,000,000 and default 5,000,000, compareTo returns 0 and
        // the call runs.
        if (spec.currentAmount.value.compareTo(spec.defaultMaximumLimit) <= 0)
            onTenorSelected(tenor, false)

        binding.tenorSelection.setClickListener(TenorClickListener(this))
        binding.toolbarLayout.setBackButtonListener(CardLimitCallback(this))
        // Load goes out last, after any tenor preselection has already been dispatched.
        viewModel.dispatch(CardLimitViewModel.Intent.Load(spec))
    }

    override fun showSpecLimits(spec: DebitCardSpec) {
        val defaultLimit = spec.defaultMaximumLimit
        val maximumLimit = spec.limit.maximumLimit
        val currency = spec.currency.code

        val min = AmountFormatter.formatCurrency(currency, defaultLimit.toDouble(), true)
        val max = AmountFormatter.formatCurrency(currency, maximumLimit.toDouble(), true)

        var tipsText = resources.getString(R.string.limit_tips_info, min, max)
        // When the default and maximum limits are equal, a min-to-max range would show the same
        // amount twice, so a generic message replaces it.
        if (defaultLimit == maximumLimit) tipsText =
            getString(R.string.limit_can_be_changed_any_time)
        // API 24 and later use the flag-taking fromHtml overload, and older devices fall back to
        // the single-argument one.
        val tipsTextSpanned = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) Html.fromHtml(tipsText, Html.FROM_HTML_MODE_LEGACY) else Html.fromHtml(tipsText)
        val spannedString = SpannableStringBuilder(tipsTextSpanned)
        binding.tipsView.setTipsText(spannedString)
        // The icon is set only if the drawable resolves to a non-null value.
        ContextCompat.getDrawable(this, R.drawable.ic_information)?.let {
            binding.tipsView.setIconDrawable(it)
        }
    }

    override fun showTemporaryLimit(value: String) {
        binding.temporaryLimitTextView.visibility = View.VISIBLE
        // The value is inserted into the resource text before HTML parsing, so any markup in the
        // resource is styled.
        val tempInfo = resources.getString(R.string.temporary_limit_info, value)
        val spannedString = SpannableStringBuilder(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) Html.fromHtml(tempInfo, Html.FROM_HTML_MODE_LEGACY) else Html.fromHtml(tempInfo))
        binding.temporaryLimitTextView.text = spannedString
    }

    override fun onTenorSelected(selectedItem: SelectionData, shouldNotify: Boolean) {
        super.onTenorSelected(selectedItem, shouldNotify)

        binding.tenorSelection.text = selectedItem.text
    }

    /**
     * Each access re-reads the intent extra, and a missing extra yields a default BankCard.
     */
    override val card: BankCard
        get() = intent.getParcelable(".debit-card", BankCard::class.java) ?: BankCard()
}
