/*
 * Maps a credit-card installment response into a TransactionCreditCardHistoryEntity. The JSON
 * fields "transactionDate", "description" and "listIPP" fill the date, description and installment
 * list, while the amount stays a BigDecimal and the currency code passes through.
 */
package com.brivevex.byon.remote.model.responses.dashboard

import com.brivevex.byon.data.entity.TransactionCreditCardHistoryEntity
import com.brivevex.byon.remote.model.RemoteTransactionInstallment
import java.math.BigDecimal
import json.JsonFieldName

data class ResponseCreditCardInstallment(
    @JsonFieldName("transactionDate")
    val transactionDateInIso: String? = null,
    @JsonFieldName("description")
    val transactionDescription: String? = null,
    val amount: BigDecimal? = null,
    val currencyCode: String? = null,
    @JsonFieldName("listIPP")
    val installments: List<RemoteTransactionInstallment>? = null
) {
    fun toEntity(): TransactionCreditCardHistoryEntity {
        return TransactionCreditCardHistoryEntity(
            transactionDateInIso = transactionDateInIso,
            transactionDescription = transactionDescription,
            amount = amount,
            currencyCode = currencyCode,
            installments = installments?.map { it.toEntity() }
        )
    }
}
