/*
 * Represents a card disbursement request as an all-nullable entity and converts it to and from
 * CardDisbursementSpec. The nested installment, bank account and summary values are handed to
 * their own entity types. fromModel wraps each nested model in its entity counterpart, while
 * toModel unwraps them and fills in every missing top-level value.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.BankAccount
import com.brivevex.byon.domain.model.CardDisbursementSpec
import com.brivevex.byon.domain.model.TransactionInstallment
import java.math.BigDecimal
import mapper.EntityMapper
import extensions.orDefault

data class CardDisbursementSpecEntity(
    val physicalCredential: String? = null,
    val amount: BigDecimal? = null,
    val productCode: String? = null,
    val installment: TransactionInstallmentEntity? = null,
    val account: BankAccountEntity? = null,
    val summaries: List<DescriptionEntity>? = null,
    val onlineSessionId: String? = null,
    val otp: String? = null,
    val tncCode: String? = null,
    val tncIds: List<String>? = null
) : EntityMapper<CardDisbursementSpec> {

    companion object {
        /**
         * Summaries are converted one element at a time, so an empty model list gives an empty
         * entity list rather than null, while tncIds is passed through without conversion.
         */
        fun fromModel(model: CardDisbursementSpec): CardDisbursementSpecEntity {
            return CardDisbursementSpecEntity(
                model.physicalCredential,
                model.amount,
                model.productCode,
                TransactionInstallmentEntity.fromModel(model.installment),
                BankAccountEntity.fromModel(model.account),
                model.summaries.map { DescriptionEntity.fromModel(it) },
                model.onlineSessionId,
                model.otp,
                model.tncCode,
                model.tncIds
            )
        }
    }

    /**
     * Named arguments tie each value to its parameter regardless of order. For a null summaries,
     * the safe call skips map, and orEmpty() then returns an empty list.
     */
    override fun toModel(): CardDisbursementSpec {
        return CardDisbursementSpec(
            physicalCredential = physicalCredential.orEmpty(),
            amount = amount.orDefault(),
            productCode = productCode.orEmpty(),
            // missing nested entities fall back to all-default models
            installment = installment?.toModel() ?: TransactionInstallment(),
            account = account?.toModel() ?: BankAccount(),
            summaries = summaries?.map { it.toModel() }.orEmpty(),
            onlineSessionId = onlineSessionId.orEmpty(),
            otp = otp.orEmpty(),
            tncCode = tncCode.orEmpty(),
            tncIds = tncIds.orEmpty()
        )
    }
}
