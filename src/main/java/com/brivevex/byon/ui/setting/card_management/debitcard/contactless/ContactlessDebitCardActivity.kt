/*
 * Shows and edits a debit card's contactless (no-PIN) limit on top of the shared card-limit
 * screen. The card and its spec are read from intent extras under ".card" and ".spec", with empty
 * defaults when missing. setupView sets the switch from the spec's current selection, shows the
 * top amount field only when it is on, shows the tips only when it is off, and then sends Init
 * with the card number and spec to the view model. The visibility and spec overrides keep that
 * field and the tips in step and fill the tips with the formatted maximum limit.
 */
package com.brivevex.byon.ui.setting.card_management.debitcard.contactless

import android.text.SpannableStringBuilder
import android.view.View
import androidx.core.view.isVisible
import com.brivevex.byon.domain.model.BankCard
import com.brivevex.byon.domain.model.DebitCardSpec
import com.brivevex.byon.ui.setting.card_management.base.limit.BaseCardLimitActivity
import com.brivevex.byon.ui.setting.card_management.base.limit.CardLimitViewModel
import com.brivevex.onemobileapp.R
import lw.CreditCardInstallmentViewModel
import resource.AmountFormatter
import extras.IntentExtras
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.android.ext.android.getKoinScope

class ContactlessDebitCardActivity : BaseCardLimitActivity(){
    /**
     * Re-reads the intent on every access; if the extra is missing, a default BankCard() is
     * returned instead of null.
     */
    override val card: BankCard
        get() {
            val intent = this.intent
            return IntentExtras.getParcelableCompat(intent, ".card", BankCard::class.java) ?: BankCard()
        }

    // Resolved on first access from the activity's view model store
    private val viewModelHolder: Lazy<CreditCardInstallmentViewModel> = lazy(LazyThreadSafetyMode.NONE) {
        val viewModelStore = this.viewModelStore
        val extras = this.defaultViewModelCreationExtras
        // Lookup uses the activity's Koin scope and default creation extras, with no qualifier,
        // key or parameters.
        resolveViewModel(CreditCardInstallmentViewModel::class, viewModelStore, null, extras, null, getKoinScope(), null)
    }
    /**
     * Hands the base class the installment view model as a CardLimitViewModel; every access
     * returns the same lazily created instance.
     */
    override val viewModel: CardLimitViewModel
        get() = viewModelHolder.value

    override fun getCustomContentView(): View = this.binding.root

    override fun setupView() {
        super.setupView()
        val intent = this.intent
        val spec = IntentExtras.getParcelableCompat(intent, ".spec", DebitCardSpec::class.java) ?: DebitCardSpec()
        var isOn = spec.currentAmount.isSelected

        // Only the top amount field is used here, so the bottom one is hidden and the switch row
        // shown.
        this.binding.amountLimitBottom.visibility = View.GONE
        this.binding.oneSwitchMenu.visibility = View.VISIBLE

        this.binding.amountLimitTop.hintTitle = getString(R.string.contactless_transaction_limit)
        this.setIconAndTitle(R.drawable.ic_card_debit, getString(R.string.contactless_without_pin))
        isOn = spec.currentAmount.isSelected
        // Detach the listener while restoring the saved state so it is not reported as a user change
        with(this.binding.oneSwitchMenu.switch) {
            setOnCheckedChangeListener(null)
            isChecked = isOn
            setOnCheckedChangeListener(amountLimitSwitchListener)
        }
        // Example: currentAmount.isSelected true gives a checked switch, a visible amount field
        // and, below, hidden tips; false gives the reverse.
        this.binding.amountLimitTop.isVisible = isOn

        setTipsVisible(!isOn)

        setTipsVisible(!isOn)
        // Init carries a Pair of the card number and the spec read above.
        viewModelHolder.value.dispatch(
            CardLimitViewModel.Intent.Init(
                card.number to spec
            )
        )
    }

    /**
     * Keeps the amount field and the tips mutually exclusive and shows the submit button either
     * way.
     */
    override fun setAmountLimitVisible(visible: Boolean) {
        super.setAmountLimitVisible(visible)

        this.binding.amountLimitTop.isVisible = visible
        setTipsVisible(!visible)
        this.binding.submitButton.isVisible = true
    }

    override fun showSpec(spec: DebitCardSpec) {
        super.showSpec(spec)
        // The spec's maximum limit is formatted in the spec's own currency code before it is
        // inserted into the no-PIN tip string.
        val amountText = AmountFormatter.formatCurrency(spec.currency.code, spec.limit.maximumLimit.toDouble(), true)
        val spannable = SpannableStringBuilder(getString(R.string.paywave_without_pin_only, amountText))
        this.binding.tipsView.setTipsText(spannable)
    }

    fun setTipsVisible(visible: Boolean) {
        this.binding.tipsView.isVisible = visible
    }
}
