/*
 * Maps a saving hold detail spec between its nullable entity form and the SavingHoldDetailSpec
 * domain model, handing the currency and each hold amount to their own entity mappers in both
 * directions.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.Currency
import com.brivevex.byon.domain.model.SavingHoldDetailSpec
import mapper.EntityMapper

data class SavingHoldDetailSpecEntity(
    val accountNumber : String? = null,
    val currency : CurrencyEntity? = null,
    val holdAmounts : List<SavingHoldAmountEntity>? = null
) : EntityMapper<SavingHoldDetailSpec> {
    /**
     * Missing values become an empty account number, a default Currency() and an empty hold-amount
     * list, so callers never see null.
     */
    override fun toModel(): SavingHoldDetailSpec {
        return SavingHoldDetailSpec(
            accountNumber = accountNumber ?: "",
            currency = currency?.toModel() ?: Currency(),
            holdAmounts = holdAmounts?.map { it.toModel() } ?: emptyList()
        )
    }

    companion object {
        fun fromModel(model : SavingHoldDetailSpec) : SavingHoldDetailSpecEntity {
            return SavingHoldDetailSpecEntity(
                accountNumber = model.accountNumber,
                currency = CurrencyEntity.fromModel(model.currency),
                holdAmounts = model.holdAmounts.map { SavingHoldAmountEntity.fromModel(it) }
            )
        }
    }
}
