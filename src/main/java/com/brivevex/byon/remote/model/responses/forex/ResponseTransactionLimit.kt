/*
 * Turns a forex transaction-limit response into a TransactionLimitSpecEntity: the info option
 * becomes the tips on a source-account entity, and the limit becomes a transfer spec with amount,
 * currency and display text.
 */
package com.brivevex.byon.remote.model.responses.forex

import com.brivevex.byon.data.entity.BankAccountEntity
import com.brivevex.byon.data.entity.TipsEntity
import com.brivevex.byon.data.entity.TransactionLimitSpecEntity
import com.brivevex.byon.data.entity.TransferSpecEntity
import com.brivevex.byon.remote.model.RemoteOption
import com.brivevex.byon.remote.model.RemoteTransactionLimitValas

/**
 * Both parts default to null, so a response missing either one still maps, giving entities whose
 * matching fields are null.
 */
class ResponseTransactionLimit(
    val info: RemoteOption? = null,
    val limit: RemoteTransactionLimitValas? = null
) {
    fun toEntity(): TransactionLimitSpecEntity {
        // Only the tip text is filled here: title stays the title and description carries over,
        // both null when info is absent.
        val bankAccountSpec = BankAccountEntity(
            info = TipsEntity(
                title = info?.title,
                description = info?.description
            )
        )

        // The limit's displayText is reused as the warning message.
        val transactionLimit = TransferSpecEntity(
            amount = limit?.amount,
            warningMessage = limit?.displayText,
            amountCcy = limit?.currencyCode,
        )

        return TransactionLimitSpecEntity(
            sourceAccount = bankAccountSpec,
            transferSpec = transactionLimit
        )
    }
}
