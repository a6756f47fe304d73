/*
 * Converts dashboard balance data between a nullable entity form and the domain model. fromModel
 * wraps each AccountBalance through AccountBalanceEntity.fromModel, and toModel rebuilds the model
 * with defaults.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.AccountBalance
import com.brivevex.byon.domain.model.DashboardBalance
import mapper.EntityMapper
import extensions.orFalse

data class DashboardBalanceEntity(
    val isOpeningAccount: Boolean? = null,
    val accountBalances: List<AccountBalanceEntity>? = null
) : EntityMapper<DashboardBalance> {

    companion object {
        fun fromModel(model: DashboardBalance) = DashboardBalanceEntity(
            isOpeningAccount = model.isOpeningAccount,
            accountBalances = model.accountBalances.map { balance: AccountBalance -> AccountBalanceEntity.fromModel(balance) }
        )
    }

    /**
     * A null isOpeningAccount becomes false and a null list becomes an empty list, so a partly
     * filled entity still yields a complete model; each entry is converted through its own
     * toModel.
     */
    override fun toModel() = DashboardBalance(
        isOpeningAccount = isOpeningAccount.orFalse(),
        accountBalances = accountBalances?.map { it.toModel() }.orEmpty()
    )
}
