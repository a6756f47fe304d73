/*
 * Converts between a nullable account-limit record and the AccountLimit domain model. toModel
 * fills each missing field with a default, and fromModel copies the model's four values back
 * unchanged.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.AccountLimit
import java.math.BigDecimal
import mapper.EntityMapper
import extensions.orFalse
import extensions.orZero

data class AccountLimitEntity(
    val limitCurrency: String? = null,
    val remainingLimit: BigDecimal? = null,
    val monthlyLimit: BigDecimal? = null,
    val isNoNeedToCheck: Boolean? = null,
) : EntityMapper<AccountLimit> {
    /**
     * A null limitCurrency becomes an empty string, while the two amounts and the flag go through
     * orZero and orFalse.
     */
    override fun toModel(): AccountLimit = AccountLimit(
        limitCurrency.orEmpty(),
        remainingLimit.orZero(),
        monthlyLimit.orZero(),
        isNoNeedToCheck.orFalse(),
    )

    companion object {
        fun fromModel(model: AccountLimit) = AccountLimitEntity(
            limitCurrency = model.limitCurrency,
            remainingLimit = model.remainingLimit,
            monthlyLimit = model.monthlyLimit,
            isNoNeedToCheck = model.isNoNeedToCheck,
        )
    }
}
