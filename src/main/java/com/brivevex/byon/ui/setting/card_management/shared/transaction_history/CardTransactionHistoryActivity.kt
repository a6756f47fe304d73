/*
 * Hosts the transaction history fragment for one card, passing the card number from the intent
 * extra to the fragment under the same key.
 */
package com.brivevex.byon.ui.setting.card_management.shared.transaction_history

import androidx.core.os.bundleOf
import com.brivevex.byon.common_ui.base.BaseToolbarActivity
import cardtransaction.CardTransactionHistoryFragment

class CardTransactionHistoryActivity : BaseToolbarActivity() {
    override fun setupViews() {
        setToolbarBackAction { onBackPressed() }

        // A missing extra becomes an empty string rather than null, so the fragment always
        // receives a value.
        val cardNumber = intent.getStringExtra(".cardNumberKey") ?: ""
        val fragment = CardTransactionHistoryFragment().apply {
            arguments = bundleOf(".cardNumberKey" to cardNumber)
        }

        addFragmentWithRandomTag(
            fragment = fragment,
        )
    }
}
