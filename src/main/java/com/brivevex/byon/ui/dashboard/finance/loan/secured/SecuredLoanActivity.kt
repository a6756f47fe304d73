/*
 * Unpacks a list of loans, a start position and two title strings from the launching intent and
 * passes them all to one SecuredLoanFragment, which is added in setupViews; the toolbar back
 * button routes to onBackPressed.
 */
package com.brivevex.byon.ui.dashboard.finance.loan.secured

import com.brivevex.byon.common_ui.base.BaseToolbarActivity
import com.brivevex.byon.domain.model.LoanInfo
import extras.IntentExtras

class SecuredLoanActivity : BaseToolbarActivity() {

    /**
     * The intent is read on first use in setupViews, and a missing extra becomes an empty list, so
     * the fragment never gets null.
     */
    private val loanList by lazy {
        IntentExtras.getParcelableList(intent, ".list_kpr", LoanInfo::class.java) ?: emptyList()
    }

    private val currentPosition by lazy {
        intent.getIntExtra(".current_position", DEFAULT_POSITION)
    }

    private val headerTitle by lazy {
        intent.getStringExtra(".header_title") ?: ""
    }

    private val productBalanceTitle by lazy {
        intent.getStringExtra(".product_balance_title") ?: ""
    }

    override fun setupViews() {
        setToolbarBackAction { onBackPressed() }
        addFragmentWithRandomTag(
            SecuredLoanFragment.newInstance(
                loanList = loanList,
                position = currentPosition,
                headerTitle = headerTitle,
                productBalanceTitle = productBalanceTitle
            )
        )
    }

    companion object {
        private const val DEFAULT_POSITION = 0
    }
}
