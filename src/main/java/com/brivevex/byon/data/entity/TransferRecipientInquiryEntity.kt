/*
 * Converts a transfer-recipient inquiry between its domain model and a nullable entity: amount,
 * bank, account number and transfer category. Only the bank goes through a nested entity; the
 * other three fields are copied as they are.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.Bank
import com.brivevex.byon.domain.model.TransferRecipientInquiry
import extensions.orDefault
import mapper.EntityMapper
import java.math.BigDecimal

data class TransferRecipientInquiryEntity(
    val amount: BigDecimal? = null,
    val bank: BankEntity? = null,
    val accountNumber: String? = null,
    val transferCategory: String? = null
) : EntityMapper<TransferRecipientInquiry> {

    companion object {
        fun fromModel(model: TransferRecipientInquiry): TransferRecipientInquiryEntity =
            TransferRecipientInquiryEntity(
                amount = model.amount,
                bank = BankEntity.fromModel(model.bank),
                accountNumber = model.accountNumber,
                transferCategory = model.transferCategory
            )
    }

    /**
     * The amount goes through orDefault, a missing bank becomes a default Bank, and missing
     * account number or category becomes an empty string.
     */
    override fun toModel(): TransferRecipientInquiry =
        TransferRecipientInquiry(
            amount = amount.orDefault(),
            bank = bank?.toModel() ?: Bank(),
            accountNumber = accountNumber.orEmpty(),
            transferCategory = transferCategory.orEmpty()
        )

}
