/*
 * Converts a currency list entity whose field may be null into the domain CurrencyList and back,
 * converting each element through CurrencyEntity.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.CurrencyList
import mapper.EntityMapper

data class CurrencyListEntity(
    val currencies: List<CurrencyEntity>? = null,
) : EntityMapper<CurrencyList> {

    /**
     * A null list becomes an empty list, so the model never holds null.
     */
    override fun toModel(): CurrencyList =
        CurrencyList(
            currencies = currencies?.map { it.toModel() } ?: listOf()
        )

    companion object {
        fun fromModel(model: CurrencyList) =
            CurrencyListEntity(
                currencies = model.currencies.map { CurrencyEntity.fromModel(it) }
            )
    }
}
