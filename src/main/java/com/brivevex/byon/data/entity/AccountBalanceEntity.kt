/*
 * Converts account balance data between a nullable entity form and the domain AccountBalance, in
 * both directions. fromModel copies each field and hands the currency to CurrencyEntity.fromModel,
 * while toModel replaces nulls with defaults before building the domain object.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.AccountBalance
import com.brivevex.byon.domain.model.Currency
import java.math.BigDecimal
import mapper.EntityMapper
import extensions.orDefault

data class AccountBalanceEntity(
    val currency: CurrencyEntity? = null,
    val holdBalance: BigDecimal? = null,
    val balance: BigDecimal? = null,
    val isAvailable: Boolean? = null,
    val percentage: BigDecimal? = null,
    val textColor: String? = null
) : EntityMapper<AccountBalance> {

    companion object {
        fun fromModel(model: AccountBalance): AccountBalanceEntity {
            return AccountBalanceEntity(
                currency = CurrencyEntity.fromModel(model.currency),
                holdBalance = model.holdBalance,
                balance = model.balance,
                isAvailable = model.isAvailable,
                percentage = model.percentage,
                textColor = model.textColor
            )
        }
    }

    override fun toModel(): AccountBalance {
        // A missing currency becomes a fresh Currency() and a null textColor becomes an empty
        // string; the numeric and boolean fields take whatever orDefault gives for their type.
        return AccountBalance(
            currency = currency?.toModel() ?: Currency(),
            holdBalance = holdBalance.orDefault(),
            balance = balance.orDefault(),
            isAvailable = isAvailable.orDefault(),
            percentage = percentage.orDefault(),
            textColor = textColor.orEmpty()
        )
    }
}
