/*
 * Specialises the card-limit base screen to edit one debit card's e-commerce transaction limit.
 * setupView reads the card and spec from intent extras, falling back to empty defaults. It records
 * whether the spec's current amount is selected, and that flag sets the switch, the top limit
 * field's visibility and submit availability. After the views are configured it sends an Init
 * intent to the view model. The other overrides keep the top field in step with base visibility
 * changes, add tips text, pin the submit label and show an e-commerce error dialog.
 */
package com.brivevex.byon.ui.setting.card_management.debitcard.ecommerce

import android.text.SpannableStringBuilder
import android.view.View
import com.brivevex.byon.common_ui.models.ErrorType
import com.brivevex.byon.core.model.local.FailedResult
import com.brivevex.byon.domain.model.BankCard
import com.brivevex.byon.domain.model.DebitCardSpec
import com.brivevex.byon.ui.setting.card_management.base.limit.BaseCardLimitActivity
import com.brivevex.byon.ui.setting.card_management.base.limit.CardLimitViewModel
import com.brivevex.onemobileapp.R
import ecommercelimit.EcommerceLimitViewModel
import extras.IntentExtras
import org.koin.androidx.viewmodel.ext.android.viewModel

class EcommerceDebitCardActivity : BaseCardLimitActivity() {

    companion object;

    override fun getCustomContentView(): View = binding.root

    override val viewModel: EcommerceLimitViewModel by viewModel()

    /**
     * Re-read from the intent on every access; a missing extra yields a fresh default BankCard.
     */
    override val card: BankCard
        get() = IntentExtras.getParcelableCompat(intent, ".card", BankCard::class.java) ?: BankCard()

    /**
     * Snapshot of spec.currentAmount.isSelected taken once in setupView; nothing in this class
     * updates it afterwards.
     */
    private var isAmountLimitEnabled = false

    override fun setupView() {
        super.setupView()

        val spec = IntentExtras.getParcelableCompat(intent, ".spec", DebitCardSpec::class.java) ?: DebitCardSpec()
        isAmountLimitEnabled = spec.currentAmount.isSelected

        binding.amountLimitBottom.visibility = View.GONE
        binding.oneSwitchMenu.visibility = View.VISIBLE
        binding.amountLimitTop.hintTitle = getString(R.string.ecommerce_transaction_limit)
        setIconAndTitle(R.drawable.ic_ecommerce, getString(R.string.ecommerce_transaction))

        binding.oneSwitchMenu.switch.apply {
            // The listener is detached while isChecked is set, so the initial value does not
            // trigger amountLimitSwitchListener; it is reattached right after.
            setOnCheckedChangeListener(null)
            isChecked = isAmountLimitEnabled
            setOnCheckedChangeListener(amountLimitSwitchListener)
        }

        binding.amountLimitTop.visibility = if (isAmountLimitEnabled) View.VISIBLE else View.GONE
        setSubmitEnabled(isAmountLimitEnabled)

        // Init carries a pair of the card number and the spec, and is sent only after the views
        // are configured.
        viewModel.dispatch(CardLimitViewModel.Intent.Init(card.number to spec))
    }

    override fun setAmountLimitVisible(isVisible: Boolean) {
        super.setAmountLimitVisible(isVisible)
        binding.amountLimitTop.visibility = if (isVisible) View.VISIBLE else View.GONE
        // Submit visibility follows isVisible only when the limit started disabled; with
        // isAmountLimitEnabled false and isVisible false, the field and the button are both
        // hidden.
        if (isAmountLimitEnabled) return
        binding.submitButton.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun showSpec(data: DebitCardSpec) {
        super.showSpec(data)
        // Tips text is set after the base class has rendered the spec.
        binding.tipsView.setTipsText(SpannableStringBuilder(getString(R.string.ecommerce_tips_info)))
    }

    override fun showFailure(failedResult: FailedResult) {
        // Cancelling goes back; choosing the customer center opens the call center and then
        // finishes this activity.
        showErrorDialog(
            ErrorType.DEBIT_CARD_ECOMMERCE,
            failedResult.responseCode,
            failedResult.responseTitle.orEmpty(),
            failedResult.responseDescription.orEmpty(),
            getString(R.string.ok),
            onCancel = { onBackPressed() },
            onCustomerCenterSelected = { contactCallCenter() }
        )
    }

    // Opens the call center and closes this screen
    private fun contactCallCenter() {
        openCallCenter()
        finish()
    }

    override fun setSubmitEnabled(isVisible: Boolean) {
        super.setSubmitEnabled(isVisible)
        // Whatever the flag, the label is set to the confirmation text after the base class
        // updates the button.
        binding.submitButton.text = getString(R.string.confirmation)
    }
}
