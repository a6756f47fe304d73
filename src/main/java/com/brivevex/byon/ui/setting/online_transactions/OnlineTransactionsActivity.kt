package com.brivevex.byon.ui.setting.online_transactions

import com.brivevex.byon.common_ui.base.BaseToolbarActivity
import com.brivevex.byon.domain.model.BankAccount
import transactionfilter.TransactionFilterArgsBuilder
import transactionfilter.TransactionFilterType
import transactions.OnlineTransactionsView
import transactionslist.TransactionsListFragment

/**
 * Container activity for housing fragments that display transactions details.
 */
class OnlineTransactionsActivity : BaseToolbarActivity(), OnlineTransactionsView {

    /**
     * Setup initial navigation flow and add relevant fragments
     */
    override fun setupViews() {
        // The transactions list is the first screen, and its random tag means it is never looked
        // up by tag.
        addFragmentWithRandomTag(TransactionsListFragment())
        setToolbarBackAction { onBackPressed() }
    }

    /**
     * Display filter options for bank account types for each transactions from the [OnlineTransactionsView]
     */
    override fun showBankAccountFilter(debitAccounts: List<BankAccount>, creditAccounts: List<BankAccount>) {
        // Both filters use the same builder, so the request key alone marks this one as the
        // bank-account filter.
        addFragmentWithRandomTag(
            TransactionFilterArgsBuilder.newInstance(
                requestKey = TransactionFilterType.BANK_ACCOUNT.requestKey,
                debitAccounts = debitAccounts,
                creditAccounts = creditAccounts
            )
        )
    }

    /**
     * Display filter options for time periods from the [OnlineTransactionsView]
     */
    override fun onPeriodSelected(startDate: String, endDate: String) {
        // Despite the name, this opens the period filter with the given dates rather than applying
        // them.
        addFragmentWithRandomTag(
            TransactionFilterArgsBuilder.newInstance(
                requestKey = TransactionFilterType.PERIOD.requestKey,
                startDate = startDate,
                endDate = endDate
            )
        )
    }
}
