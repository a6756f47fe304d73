/*
 * Turns the activity's purchaseType into Koin parameters, reading it anew at every call.
 */
package com.brivevex.byon.ui.transaction.transactionsummary

import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

/**
 * Parameter producer for PurchaseSummaryViewModel: the purchase type.
 */
class PurchaseTitleProvider(
    private val activity: PurchaseSummaryActivity
) : () -> ParametersHolder {
    override fun invoke(): ParametersHolder =
        parametersOf(activity.purchaseType)
}
