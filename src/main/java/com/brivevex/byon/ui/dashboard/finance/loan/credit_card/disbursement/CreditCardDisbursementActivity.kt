/*
 * Runs a credit card cash disbursement flow as a chain of fragments inside one activity: an amount
 * slider, then a tenor list, then an installment confirmation, then a final confirm summary. The
 * hosted fragments call back through the listener methods, and each callback adds the next
 * fragment through addFragmentWithRandomTag. currentSpec carries the disbursement spec from step
 * to step. It is reset from the intent when the slider is shown, replaced by the spec passed back
 * at the tenor and summary steps, and updated with the chosen installment in between.
 */
package com.brivevex.byon.ui.dashboard.finance.loan.credit_card.disbursement

import com.brivevex.byon.common_ui.base.BaseToolbarActivity
import com.brivevex.byon.core.model.local.TenorData
import com.brivevex.byon.core.model.remote.sof.ResponseAccount
import com.brivevex.byon.domain.model.CardAmountValues
import com.brivevex.byon.domain.model.CardDisbursementSpec
import com.brivevex.byon.domain.model.InstallmentSpec
import com.brivevex.byon.domain.model.Tips
import com.brivevex.byon.domain.model.TransactionCreditCardHistories
import com.brivevex.byon.domain.model.TransactionInstallment
import com.brivevex.onemobileapp.R
import cr.TenorFragment
import br.LoanEntryPoint
import dk.ProductCode
import dk.format
import producttype.ProductType
import dialog.DialogHelper
import resource.AmountFormatter
import util.formatAccountNumber
import rg.sanitize
import journey.JourneyType
import extras.IntentExtras
import u3.BundleBuilder
import vq.CreditCardDisbursementListener
import vq.CreditCardDisbursementTncCallback
import wq.InstallmentConfirmFragment
import xq.AmountSliderFragment
import summary.ConfirmSummaryFragment
import summary.SummaryData
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.android.ext.android.getKoinScope

class CreditCardDisbursementActivity :
    BaseToolbarActivity(),
    CreditCardDisbursementListener {
    /**
     * Resolved through Koin on first access. LazyThreadSafetyMode.NONE skips locking, so that
     * first access must come from a single thread.
     */
    private val viewModel: CreditCardDisbursementViewModel by lazy(LazyThreadSafetyMode.NONE) {
        val store = viewModelStore
        val extras = defaultViewModelCreationExtras
        resolveViewModel(CreditCardDisbursementViewModel::class, store, null, extras, null, getKoinScope(), null)
    }

    /**
     * A missing intent or a missing SPEC_KEY extra yields a default spec, so the flow starts with
     * empty values instead of failing.
     */
    private val entrySpec: CardDisbursementSpec by lazy {
        intent?.let { IntentExtras.getParcelableCompat(it, SPEC_KEY, CardDisbursementSpec::class.java) }
            ?: CardDisbursementSpec()
    }

    /**
     * This is read from the same intent under ".sliderData", with the same default fallback.
     */
    private val entrySlider: CardAmountValues by lazy {
        intent?.let { IntentExtras.getParcelableCompat(it, ".sliderData", CardAmountValues::class.java) }
            ?: CardAmountValues()
    }

    /**
     * This is the working spec shared across the steps. It holds a default until showAmountSlider
     * copies entrySpec into it.
     */
    private var currentSpec: CardDisbursementSpec = CardDisbursementSpec()

    override fun showPage() = showAmountSlider()

    override fun showAmountSlider() {
        setToolbarBackAction { onBackPressed() }
        // Every call resets the working spec to the entry spec, so any installment picked earlier
        // is dropped.
        currentSpec = entrySpec
        addFragmentWithRandomTag(
            fragment =
                AmountSliderFragment().apply {
                    arguments =
                        BundleBuilder.bundleOf(
                            ".disbursementSpec" to currentSpec,
                            ".sliderData" to entrySlider,
                        )
                },
        )
    }

    override fun showTncDialog(
        code: String?,
        journeyType: JourneyType?,
    ) {
        // Whatever code and journeyType are passed in, the dialog gets the credit card
        // disbursement terms code and the loan-on-phone journey.
        DialogHelper.show(
            context = this,
            tncCode = ProductCode.CREDIT_CARD_DISBURSEMENT.code,
            callback = CreditCardDisbursementTncCallback(this),
            fallbackTitle = getString(R.string.cash_out_limit_terms_and_condition),
            journeyType = JourneyType.LOAN_ON_PHONE,
        )
    }

    override fun showTenorSelection(
        list: List<TransactionInstallment>,
        updatedSpec: CardDisbursementSpec,
    ) {
        currentSpec = updatedSpec

        // The amount is converted to Double before formatting, so the header shows the formatted
        // value rather than the raw field.
        val amountValue =
            AmountFormatter.formatAmount(updatedSpec.amount.toDouble())

        // The tenor header reads "IDR " followed by the formatted amount.
        val summaryAmount = "IDR $amountValue"

        val tenorData =
            TenorData(
                title = getString(R.string.choose_tenor).sanitize(),
                amount = summaryAmount,
                description = getString(R.string.tenor_disbursement_description),
                tenors = list,
            )
        addFragmentWithRandomTag(
            fragment = TenorFragment.newInstance(tenorData, LoanEntryPoint.CREDIT_CARD_LOAN_PHONE),
        )
    }

    override fun onInstallmentChosen(selectedInstallment: TransactionInstallment) {
        // copy keeps every other field of the spec handed back at the tenor step and replaces only
        // the installment.
        currentSpec =
            currentSpec.copy(
                installment = selectedInstallment,
            )

        addFragmentWithRandomTag(
            fragment =
                InstallmentConfirmFragment().apply {
                    arguments =
                        BundleBuilder.bundleOf(
                            ".disbursementSpec" to currentSpec,
                        )
                },
        )
    }

    override fun onSummaryConfirmed(
        updatedSpec: CardDisbursementSpec,
        summaryData: SummaryData,
    ) {
        currentSpec = updatedSpec

        val tips =
            Tips(
                message = getString(R.string.cc_disbursement_confirmation),
                iconUrl = R.drawable.ic_exclamation,
            )
        // The confirmation tips are put on a copy of the summary data, and the object that was
        // passed in is left as it is.
        val confirmSummary =
            summaryData.copy(
                tips = tips,
            )
        // The credential goes through format and then formatAccountNumber. It is shown as the
        // account number next to the product name in the summary.
        val physicalCredential = currentSpec.physicalCredential.format().formatAccountNumber()

        addFragmentWithRandomTag(
            fragment =
                ConfirmSummaryFragment.newInstance(
                    ProductType.CREDIT_CARD_DISBURSEMENT,
                    null,
                    confirmSummary,
                    ResponseAccount(
                        description = currentSpec.productName,
                        accNo = physicalCredential,
                    ),
                    isRetry = false,
                    journeyType = JourneyType.LOAN_ON_PHONE,
                ),
        )
    }

    /**
     * These four callbacks belong to the listener interface, and this activity does nothing when
     * they are called.
     */
    override fun onTransactionHistoriesLoaded(transactionHistories: TransactionCreditCardHistories) {
    }

    override fun onSelectionCleared() {
    }

    override fun onInstallmentsLoaded(installmentSpecs: List<InstallmentSpec>) {
    }

    override fun onInstallmentSelected(
        selectedInstallment: InstallmentSpec,
        listInstallment: List<InstallmentSpec>,
    ) {
    }

    companion object {
        /**
         * This is the intent key where the caller puts the CardDisbursementSpec. The slider data
         * uses the literal ".sliderData" instead.
         */
        const val SPEC_KEY = ".specData"
    }
}
