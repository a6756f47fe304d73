/*
 * Maps a time-deposit currency option, made of a code, a name and a tenor, between its entity and
 * domain forms. The nested currency is built from the same code by default and in both
 * conversions.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.Currency
import com.brivevex.byon.domain.model.TimeDepositCurrency

import mapper.EntityMapper

/**
 * The currency default can refer to code because Kotlin evaluates defaults after the earlier
 * parameters. If a caller passes a currency explicitly, its code can differ from this code.
 */
data class TimeDepositCurrencyEntity(
    val code: String? = null,

    val name: String? = null,

    val tenor: String? = null,

    val currency: CurrencyEntity = CurrencyEntity(code = code)
) : EntityMapper<TimeDepositCurrency> {
    companion object {
        fun fromModel(model: TimeDepositCurrency): TimeDepositCurrencyEntity =
            TimeDepositCurrencyEntity(
                code = model.code,
                name = model.name,
                tenor = model.tenor,
                currency = CurrencyEntity(
                    code = model.code
                )
            )
    }

    // The currency is rebuilt from the deposit code, not from the stored currency entity.
    override fun toModel(): TimeDepositCurrency = TimeDepositCurrency(
        code = code.orEmpty(),
        name = name.orEmpty(),
        tenor = tenor.orEmpty(),
        currency = Currency(code = code.orEmpty())
    )
}
