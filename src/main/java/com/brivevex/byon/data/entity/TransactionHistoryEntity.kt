/*
 * Converts a transaction history record between a data-layer form with all-nullable fields and the
 * domain TransactionHistory. toModel fills absent strings with "" through orEmpty, passes amount
 * and balance through orZero, and passes the receipt flag through orFalse. fromModel copies each
 * of the eighteen fields straight across with no conversion.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.TransactionHistory
import extensions.orFalse
import extensions.orZero
import mapper.EntityMapper
import java.math.BigDecimal

/**
 * Every field defaults to null, so a record with only some values set can still be built. Amount
 * and balance are BigDecimal, which keeps decimal money values exact instead of rounding them as a
 * Double would.
 */
data class TransactionHistoryEntity(
    val transactionDateInIso: String? = null,
    val valueDate: String? = null,
    val transactionCode: String? = null,
    val transactionDescription: String? = null,
    val additionalDescription: String? = null,
    val sign: String? = null,
    val amount: BigDecimal? = null,
    val balance: BigDecimal? = null,
    val transactionStatus: String? = null,
    val accountCurrency: String? = null,
    val dealId: String? = null,
    val code: String? = null,
    val description: String? = null,
    val title: String? = null,
    val status: String? = null,
    val historyId: String? = null,
    val transactionDate: String? = null,
    val isHaveReceipt: Boolean? = null
) : EntityMapper<TransactionHistory> {
    /**
     * After mapping, a missing value can no longer be told apart from an empty one. For example,
     * sign = null and sign = "" both give sign = "", so code that needs to detect absence must
     * check the entity before calling toModel.
     */
    override fun toModel(): TransactionHistory =
        TransactionHistory(
            transactionDateInIso = transactionDateInIso.orEmpty(),
            valueDate = valueDate.orEmpty(),
            transactionCode = transactionCode.orEmpty(),
            transactionDescription = transactionDescription.orEmpty(),
            additionalDescription = additionalDescription.orEmpty(),
            sign = sign.orEmpty(),
            amount = amount.orZero(),
            balance = balance.orZero(),
            transactionStatus = transactionStatus.orEmpty(),
            accountCurrency = accountCurrency.orEmpty(),
            dealId = dealId.orEmpty(),
            code = code.orEmpty(),
            description = description.orEmpty(),
            title = title.orEmpty(),
            status = status.orEmpty(),
            historyId = historyId.orEmpty(),
            transactionDate = transactionDate.orEmpty(),
            isHaveReceipt = isHaveReceipt.orFalse()
        )

    companion object {
        // Field names match one to one between entity and model. A field added to
        // TransactionHistory must therefore also be added to the constructor, to toModel and here,
        // or it will be dropped in that direction.
        fun fromModel(
            model: TransactionHistory
        ): TransactionHistoryEntity = TransactionHistoryEntity(
            transactionDateInIso = model.transactionDateInIso,
            valueDate = model.valueDate,
            transactionCode = model.transactionCode,
            transactionDescription = model.transactionDescription,
            additionalDescription = model.additionalDescription,
            sign = model.sign,
            amount = model.amount,
            balance = model.balance,
            transactionStatus = model.transactionStatus,
            accountCurrency = model.accountCurrency,
            dealId = model.dealId,
            code = model.code,
            description = model.description,
            title = model.title,
            status = model.status,
            historyId = model.historyId,
            transactionDate = model.transactionDate,
            isHaveReceipt = model.isHaveReceipt
        )
    }
}
