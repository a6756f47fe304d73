/*
 * Converts a card limit increase request between its nullable data-layer form and the domain
 * model. fromModel copies every field across unchanged, and toModel replaces nulls so the domain
 * side receives non-null values.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.CardLimitIncreaseSpec
import java.math.BigDecimal
import mapper.EntityMapper
import extensions.orDefault

data class CardLimitIncreaseSpecEntity(
    val physicalCredential: String? = null,
    val purposeCode: String? = null,
    val durationCode: String? = null,
    val amountLimit: BigDecimal? = null,
    val otp: String? = null,
    val onlineSessionId: String? = null,
    val tncCode: String? = null,
    val tncIds: List<String>? = null
) : EntityMapper<CardLimitIncreaseSpec> {
    companion object {
        fun fromModel(model: CardLimitIncreaseSpec): CardLimitIncreaseSpecEntity {
            return CardLimitIncreaseSpecEntity(
                    physicalCredential = model.physicalCredential,
                    purposeCode = model.purposeCode,
                    durationCode = model.durationCode,
                    amountLimit = model.amountLimit,
                    otp = model.otp,
                    onlineSessionId = model.onlineSessionId,
                    tncCode = model.tncCode,
                    tncIds = model.tncIds
            )
        }
    }

    /**
     * Null strings become empty strings through orEmpty, and a null tncIds becomes an empty list.
     * amountLimit is passed through the orDefault extension. map { it } builds a new list, so the
     * model does not hold the entity's own tncIds list.
     */
    override fun toModel(): CardLimitIncreaseSpec {
        return CardLimitIncreaseSpec(
                physicalCredential = physicalCredential.orEmpty(),
                purposeCode = purposeCode.orEmpty(),
                durationCode = durationCode.orEmpty(),
                amountLimit = amountLimit.orDefault(),
                otp = otp.orEmpty(),
                onlineSessionId = onlineSessionId.orEmpty(),
                tncCode = tncCode.orEmpty(),
                tncIds = tncIds?.map { it } ?: listOf()
        )
    }
}
