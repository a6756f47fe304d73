package com.brivevex.byon.ui.transaction.transactionsummary

import parameters.ResourceFormatter

/**
 * Parameter producer for PurchaseSummaryViewModel: the purchase type, passed through
 * ResourceFormatter.
 */
class PurchaseTitleProvider(
    private val activity: PurchaseSummaryActivity
) : () -> Any {
    override fun invoke(): Any =
        arrayOf<Any?>(activity.getPurchaseType()).run { ResourceFormatter.formatResourceString(*this) }
}
