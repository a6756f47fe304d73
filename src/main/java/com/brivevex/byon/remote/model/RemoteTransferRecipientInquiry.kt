/*
 * Converts the transfer recipient inquiry between its nullable remote form and
 * TransferRecipientInquiryEntity. toEntity flattens the nested transaction and bank and replaces
 * absent values with defaults, while fromEntity rebuilds that nesting from an entity that may
 * itself be null.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.BankEntity
import com.brivevex.byon.data.entity.TransferRecipientInquiryEntity
import java.math.BigDecimal
import json.JsonFieldName
import extensions.orDefault

/**
 * Remote model untuk response inquiry penerima transfer.
 */
data class RemoteTransferRecipientInquiry(
    val amount: BigDecimal? = null,
    val transaction: RemoteTransferTransaction? = null
) {
    /**
     * Nested transaction block, whose account number arrives under the JSON key beneAccountNo.
     */
    data class RemoteTransferTransaction(
        @JsonFieldName("beneAccountNo")
        val accountNumber: String? = null,
        val bank: RemoteBank? = null,
        val availableTransactions: List<String>? = null,
        val transferCategory: String? = null
    )

    /**
     * A missing transaction still yields a BankEntity with empty id, name and list, so the
     * entity's bank is never null; amount falls back through orDefault.
     */
    fun toEntity(): TransferRecipientInquiryEntity = TransferRecipientInquiryEntity(
        amount = amount.orDefault(),
        bank = BankEntity(
            bankId = transaction?.bank?.bankId.orEmpty(),
            bankName = transaction?.bank?.bankName.orEmpty(),
            availableTransaction = transaction?.availableTransactions.orEmpty(),
        ),
        accountNumber = transaction?.accountNumber.orEmpty(),
        transferCategory = transaction?.transferCategory.orEmpty()
    )

    companion object {
        /**
         * Even a null entity gives a non-null transaction and bank with every field null, so
         * calling toEntity on the result produces empty strings rather than nulls.
         */
        fun fromEntity(entity: TransferRecipientInquiryEntity?): RemoteTransferRecipientInquiry =
            RemoteTransferRecipientInquiry(
                amount = entity?.amount,
                transaction = RemoteTransferTransaction(
                    accountNumber = entity?.accountNumber,
                    bank = RemoteBank(
                        bankId = entity?.bank?.bankId,
                        bankName = entity?.bank?.bankName,
                    ),
                    availableTransactions = entity?.bank?.availableTransaction,
                    transferCategory = entity?.transferCategory,
                )
            )
    }
}
