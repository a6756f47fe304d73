/*
 * Gives a TransactionTime a label resource and exposes its enum name as the value.
 */
package com.brivevex.byon.common_ui.models

import com.brivevex.onemobileapp.R

import transaction.TransactionTime
import decimals.DecimalDefaults


class TransactionTimeCategory(private val transactionTime: TransactionTime) {

    val titleResourceId: Int
        get() = DecimalDefaults.orZero(titleResourceIds[transactionTime])

    val value: String
        get() = transactionTime.name

    private val titleResourceIds: Map<TransactionTime, Int> = mapOf(
        TransactionTime.NOW to R.string.transfer_time_now,
        TransactionTime.SCHEDULED to R.string.transfer_time_later,
        TransactionTime.RECURRING to R.string.recurring
    )
}
