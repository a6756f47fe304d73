/*
 * Converts between an all-nullable amount entity and the Amount model. Reading fills absent fields
 * with defaults, and both directions hand currency and validation to their own entity mappers.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.Amount
import com.brivevex.byon.domain.model.Currency
import com.brivevex.byon.domain.model.Validation
import java.math.BigDecimal
import mapper.EntityMapper
import extensions.orZero

data class AmountEntity(
    val value: BigDecimal? = null,
    val currency: CurrencyEntity? = null,
    val validation: ValidationEntity? = null
) : EntityMapper<Amount> {
    override fun toModel() = Amount(
        value = value.orZero(),
        currency = currency?.toModel() ?: Currency(),
        validation = validation?.toModel() ?: Validation()
    )

    companion object {
        fun fromModel(model: Amount) = AmountEntity(
            value = model.value,
            currency = CurrencyEntity.fromModel(model.currency),
            validation = ValidationEntity.fromModel(model.validation)
        )
    }
}
