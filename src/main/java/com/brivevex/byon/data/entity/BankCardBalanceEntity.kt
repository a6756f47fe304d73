/*
 * Converts card balance data between a storage entity whose fields may all be null and the
 * BankCardBalance domain model. fromModel copies each amount as it is and maps the currency
 * through CurrencyEntity.fromModel. toModel works the other way, converting the nested currency
 * back and running every amount through orZero.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.BankCardBalance
import com.brivevex.byon.domain.model.Currency
import mapper.EntityMapper
import java.math.BigDecimal
import extensions.orZero

/**
 * Every field defaults to null, so a partly filled balance record can still be built and stored.
 */
data class BankCardBalanceEntity(
    val currency : CurrencyEntity? = null,
    val availableAmount : BigDecimal? = null,
    val holdAmount : BigDecimal? = null,
    val availableCredit : BigDecimal? = null,
    val outstandingBalance : BigDecimal? = null,
    val overdraftAmount : BigDecimal? = null,
    val outstandingAmount : BigDecimal? = null,
) : EntityMapper<BankCardBalance> {
    companion object {
        fun fromModel(model: BankCardBalance) = BankCardBalanceEntity(
            currency = CurrencyEntity.fromModel(model.currency),
            availableAmount = model.availableAmount,
            holdAmount = model.holdAmount,
            availableCredit = model.availableCredit,
            outstandingBalance = model.outstandingBalance,
            overdraftAmount = model.overdraftAmount,
            outstandingAmount = model.outstandingAmount
        )
    }

    /**
     * If currency is null, no conversion runs and the model gets a default Currency() instead.
     */
    override fun toModel(): BankCardBalance = BankCardBalance(
        currency = currency?.toModel() ?: Currency(),
        availableAmount = availableAmount.orZero(),
        holdAmount = holdAmount.orZero(),
        availableCredit = availableCredit.orZero(),
        outstandingBalance = outstandingBalance.orZero(),
        overdraftAmount = overdraftAmount.orZero(),
        outstandingAmount = outstandingAmount.orZero()
    )
}
