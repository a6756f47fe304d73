/*
 * Maps a fee record of type, label, currency and amount to the AdditionalFee domain model and
 * back. It defaults missing values in toModel and copies them unchanged in fromModel.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.AdditionalFee
import java.math.BigDecimal
import mapper.EntityMapper
import extensions.orZero

/**
 * Additional Fee Entity
 */

data class AdditionalFeeEntity(
    val type: String? = null,
    val label: String? = null,
    val currency: String? = null,
    val amount: BigDecimal? = null,
) : EntityMapper<AdditionalFee> {

    /**
     * Null strings become empty and a null amount goes through orZero, with positional order
     * matching AdditionalFee.
     */
    override fun toModel(): AdditionalFee = AdditionalFee(
        type.orEmpty(),
        label.orEmpty(),
        currency.orEmpty(),
        amount.orZero(),
    )

    companion object {

        fun fromModel(model: AdditionalFee) = AdditionalFeeEntity(
            type = model.type,
            label = model.label,
            currency = model.currency,
            amount = model.amount,
        )

    }
}
