package transactions

import com.brivevex.byon.domain.model.BankAccount

/**
 * The online transactions screen (OnlineTransactionsActivity): the list asks it for the filters.
 */
interface OnlineTransactionsView {

    /** The accounts to filter by: the customer's savings accounts and credit cards. */
    fun showBankAccountFilter(debitAccounts: List<BankAccount>, creditAccounts: List<BankAccount>)

    /** The period to filter by, starting from the one shown ([startDate], [endDate]: yyyy-MM-dd, empty for all). */
    fun onPeriodSelected(startDate: String, endDate: String)
}
