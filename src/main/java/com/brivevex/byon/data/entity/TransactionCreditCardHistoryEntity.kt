/*
 * Holds one credit-card transaction history record as nullable fields and converts it to and from
 * the non-null TransactionCreditCardHistory domain model. toModel fills each absent value with a
 * default and converts the nested installments, and fromModel copies the model's values back. A
 * record that goes through toModel and then fromModel therefore comes back with defaults where it
 * had nulls, so a missing value can no longer be told apart from an empty one.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.TransactionCreditCardHistory
import java.math.BigDecimal
import mapper.EntityMapper
import extensions.orZero

/**
 * Every field defaults to null, so a record can be built from only the values that are present.
 */
data class TransactionCreditCardHistoryEntity(
    val transactionDateInIso: String? = null,
    val valueDate: String? = null,
    val authenticationCode: String? = null,
    val transactionCode: String? = null,
    val transactionDescription: String? = null,
    val sign: String? = null,
    val amount: BigDecimal? = null,
    val currencyCode: String? = null,
    val balance: BigDecimal? = null,
    val installments: List<TransactionInstallmentEntity>? = null,
    val transactionId: String? = null
) : EntityMapper<TransactionCreditCardHistory> {

    /**
     * String fields fall back to the empty string through orEmpty, both BigDecimal fields go
     * through orZero, and a null installments list becomes an empty list, with each installment
     * converted by its own toModel.
     */
    override fun toModel(): TransactionCreditCardHistory {
        return TransactionCreditCardHistory(
            transactionDateInIso = transactionDateInIso.orEmpty(),
            valueDate = valueDate.orEmpty(),
            authenticationCode = authenticationCode.orEmpty(),
            transactionCode = transactionCode.orEmpty(),
            transactionDescription = transactionDescription.orEmpty(),
            sign = sign.orEmpty(),
            amount = amount.orZero(),
            currencyCode = currencyCode.orEmpty(),
            balance = balance.orZero(),
            installments = installments?.map { it.toModel() }.orEmpty(),
            transactionId = transactionId.orEmpty()
        )
    }

    companion object {
        /**
         * Installments are converted one by one through TransactionInstallmentEntity.fromModel,
         * and every other value is passed across as it is.
         */
        fun fromModel(model: TransactionCreditCardHistory) =
            TransactionCreditCardHistoryEntity(
                transactionDateInIso = model.transactionDateInIso,
                valueDate = model.valueDate,
                authenticationCode = model.authenticationCode,
                transactionCode = model.transactionCode,
                transactionDescription = model.transactionDescription,
                sign = model.sign,
                amount = model.amount,
                currencyCode = model.currencyCode,
                balance = model.balance,
                installments = model.installments.map { TransactionInstallmentEntity.fromModel(it) },
                transactionId = model.transactionId
            )
    }
}
