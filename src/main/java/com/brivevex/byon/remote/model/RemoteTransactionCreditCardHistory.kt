/*
 * Maps one credit card history entry between its JSON-bound remote form and its stored entity
 * form. The nested installment list is converted item by item through
 * RemoteTransactionInstallment, in the same direction as the entry itself.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.TransactionCreditCardHistoryEntity
import json.JsonFieldName
import java.math.BigDecimal

/**
 * Properties marked with JsonFieldName carry the JSON name given there. For example, authCode maps
 * to authenticationCode and listIPP maps to installments.
 */
data class RemoteTransactionCreditCardHistory(
    @field:JsonFieldName("authCode") val authenticationCode: String? = null,
    @field:JsonFieldName("transactionDate") val transactionDateInIso: String? = null,
    @field:JsonFieldName("description") val transactionDescription: String? = null,
    val amount: BigDecimal? = null,
    val currencyCode: String? = null,
    @field:JsonFieldName("tranCode") val transactionCode: String? = null,
    val sign: String? = null,
    val balance: BigDecimal? = null,
    @field:JsonFieldName("listIPP") val installments: List<RemoteTransactionInstallment>? = null
) {

    companion object {

        /**
         * A null entity gives an entry with every field null. A null installment list stays null
         * rather than becoming empty, and an empty list maps to an empty list.
         */
        fun fromEntity(entity: TransactionCreditCardHistoryEntity?): RemoteTransactionCreditCardHistory {
            return RemoteTransactionCreditCardHistory(
                authenticationCode = entity?.authenticationCode,
                transactionDateInIso = entity?.transactionDateInIso,
                transactionDescription = entity?.transactionDescription,
                amount = entity?.amount,
                currencyCode = entity?.currencyCode,
                transactionCode = entity?.transactionCode,
                sign = entity?.sign,
                balance = entity?.balance,
                installments = entity?.installments?.map {
                    RemoteTransactionInstallment.fromEntity(it)
                }
            )
        }

    }

    /**
     * The amount and balance values are handed over as the same BigDecimal references.
     * Installments are rebuilt as a new list in the same order as the remote list.
     */
    fun toEntity(): TransactionCreditCardHistoryEntity {
        return TransactionCreditCardHistoryEntity(
            authenticationCode = authenticationCode,
            transactionDateInIso = transactionDateInIso,
            transactionDescription = transactionDescription,
            amount = amount,
            currencyCode = currencyCode,
            transactionCode = transactionCode,
            sign = sign,
            balance = balance,
            installments = installments?.map {
                it.toEntity()
            }
        )
    }

}
