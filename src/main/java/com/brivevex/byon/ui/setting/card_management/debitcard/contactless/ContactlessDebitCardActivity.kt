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
import sn.IntentExtras
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.android.ext.android.getKoinScope

class ContactlessDebitCardActivity : BaseCardLimitActivity(){
    override val card: BankCard
        get() {
            val intent = this.intent
            // Read from the intent on every access; a missing ".card" extra yields an empty
            // BankCard rather than null.
            return IntentExtras.extra(intent, ".card", BankCard::class.java) ?: BankCard()
        }

    // Resolved on first access from the activity's view model store
    private val viewModelHolder: Lazy<CreditCardInstallmentViewModel> = lazy(LazyThreadSafetyMode.NONE) {
        val viewModelStore = this.viewModelStore
        val extras = this.defaultViewModelCreationExtras
        resolveViewModel(CreditCardInstallmentViewModel::class, viewModelStore, null, extras, null, getKoinScope(), null)
    }
    /**
     * The base class sees the same lazily created instance that initView dispatches LoadSpec to.
     */
    override val limitViewModel: CardLimitViewModel
        get() = viewModelHolder.value

    override val rootView: View
        get() = this.containerBinding.root

    override fun initView() {
        super.initView()
        val intent = this.intent
        // A missing ".spec" extra falls back to a default DebitCardSpec, and the switch starts
        // from its currentAmount.isSelected.
        val spec = IntentExtras.extra(intent, ".spec", DebitCardSpec::class.java) ?: DebitCardSpec()
        var isOn = spec.currentAmount.isSelected

        this.containerBinding.amountLimitBottom.visibility = View.GONE
        this.containerBinding.oneSwitchMenu.visibility = View.VISIBLE

        this.containerBinding.amountLimitTop.setTitle(getString(R.string.contactless_transaction_limit))
        this.setHeader(R.drawable.ic_card_debit, getString(R.string.contactless_without_pin))
        isOn = spec.currentAmount.isSelected
        // Detach the listener while restoring the saved state so it is not reported as a user change
        with(this.containerBinding.oneSwitchMenu.switch) {
            setOnCheckedChangeListener(null)
            isChecked = isOn
            setOnCheckedChangeListener(checkedChangeListener)
        }
        // The limit field and the tips are mutually exclusive: the limit shows when the switch is
        // on, the tips when it is off.
        this.containerBinding.amountLimitTop.isVisible = isOn

        setTipsVisible(!isOn)

        setTipsVisible(!isOn)
        // Dispatched after the switch is restored, so the loaded spec is keyed to this card's
        // number.
        viewModelHolder.value.dispatch(
            CardLimitViewModel.Event.LoadSpec(
                card.number to spec
            )
        )
    }

    override fun setAmountLimitVisible(visible: Boolean) {
        super.setAmountLimitVisible(visible)

        this.containerBinding.amountLimitTop.isVisible = visible
        setTipsVisible(!visible)
        // The submit button is shown whenever visibility changes in either direction, so turning
        // the switch off can also be submitted.
        this.containerBinding.submitButton.isVisible = true
    }

    override fun showSpec(spec: DebitCardSpec) {
        super.showSpec(spec)
        val amountText = AmountFormatter.formatCurrency(spec.currency.code, spec.limit.maximumLimit.toDouble(), true)
        // The tip text states the maximum limit, formatted with the spec's currency code.
        val spannable = SpannableStringBuilder(getString(R.string.paywave_without_pin_only, amountText))
        this.containerBinding.tipsView.setTipsText(spannable)
    }

    override val contentLayoutId: Int
        get() = 0

    fun setTipsVisible(visible: Boolean) {
        this.containerBinding.tipsView.isVisible = visible
    }
}
