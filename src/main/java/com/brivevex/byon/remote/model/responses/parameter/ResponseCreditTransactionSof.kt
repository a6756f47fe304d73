/*
 * Maps a credit-transaction source-of-funds response into a BankAccountListEntity, where each
 * SourceOfFund becomes a BankAccountEntity with its card number value, product name and product
 * code.
 */
package com.brivevex.byon.remote.model.responses.parameter

import com.brivevex.byon.data.entity.BankAccountEntity
import com.brivevex.byon.data.entity.BankAccountListEntity
import verification.VerificationRecipient

data class ResponseCreditTransactionSof(
    val sourceOfFunds: List<SourceOfFund>? = null
) {
    data class SourceOfFund(
        val cardNumber: VerificationRecipient? = null,
        val productName: String? = null,
        val productCode: String? = null
    ) {
        /**
         * Stores only the card number; it is null when cardNumber is absent.
         */
        fun toEntity() = BankAccountEntity(
            cardNumber = cardNumber?.value,
            productName = productName,
            productCode = productCode
        )
    }

    /**
     * A null sourceOfFunds leaves accounts null rather than empty, unlike
     * ResponseTransactionSourceOfFunds.toEntity.
     */
    fun toEntity(): BankAccountListEntity =
        BankAccountListEntity(
            accounts = sourceOfFunds?.map { it.toEntity() }
        )
}
