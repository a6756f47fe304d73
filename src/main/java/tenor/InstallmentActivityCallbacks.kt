package tenor

import com.brivevex.byon.domain.model.InstallmentSpec
import com.brivevex.byon.domain.model.TransactionCreditCardHistories
import com.brivevex.byon.domain.model.TransactionInstallment

/** The credit card installment screen, as its pages (transactions, specs, tenors) report to it. */
interface InstallmentActivityCallbacks {

    /** The transactions to convert, each with its tenor, are confirmed. */
    fun onTenorSpecsLoaded(installmentSpecs: List<InstallmentSpec>)

    /** The tenor of [selectedInstallment] (one of [listInstallment]) is to be changed. */
    fun onTenorSelected(selectedInstallment: InstallmentSpec, listInstallment: List<InstallmentSpec>)

    fun onConvertCancelled()

    fun onTransactionTenorSelected(selectedInstallment: TransactionInstallment)

    fun onInstallmentHistoriesSelected(transactionHistories: TransactionCreditCardHistories)
}
