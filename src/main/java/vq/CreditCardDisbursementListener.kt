package vq

import com.brivevex.byon.domain.model.CardDisbursementSpec
import com.brivevex.byon.domain.model.InstallmentSpec
import com.brivevex.byon.domain.model.TransactionCreditCardHistories
import com.brivevex.byon.domain.model.TransactionInstallment
import journey.JourneyType
import producttype.ProductType
import summary.ConfirmSummaryFragment
import summary.SummaryData

/**
 * The credit card's cash disbursement screen, as its pages report to it: the amount (slider),
 * the tenor, the installment's confirmation, the summary and its terms.
 */
interface CreditCardDisbursementListener : ConfirmSummaryFragment.Listener {

    fun showAmountSlider()

    /** The terms of the disbursement, before it is sent. */
    fun showTncDialog(code: String?, journeyType: JourneyType?)

    /** The tenors [list] offered for [updatedSpec]'s amount. */
    fun showTenorSelection(list: List<TransactionInstallment>, updatedSpec: CardDisbursementSpec)

    fun onInstallmentChosen(selectedInstallment: TransactionInstallment)

    /** The installment is confirmed; [summaryData] is what the summary shows of [updatedSpec]. */
    fun onSummaryConfirmed(updatedSpec: CardDisbursementSpec, summaryData: SummaryData)

    fun onTransactionHistoriesLoaded(transactionHistories: TransactionCreditCardHistories)

    fun onSelectionCleared()

    fun onInstallmentsLoaded(installmentSpecs: List<InstallmentSpec>)

    fun onInstallmentSelected(selectedInstallment: InstallmentSpec, listInstallment: List<InstallmentSpec>)

    /** The summary's confirm button: the terms come next. */
    override fun onSummaryConfirmed(productType: ProductType) = showTncDialog(null, JourneyType.LOAN_ON_PHONE)
}
