/*
 * Converts account-default data between a nullable entity shape and the non-null DefaultAccount
 * model, in both directions. toModel fills every absent field with a fallback. The companion's
 * fromModel builds the entity back and hands the nested account and tips to their own entity
 * mappers.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.BankAccount
import com.brivevex.byon.domain.model.DefaultAccount
import com.brivevex.byon.domain.model.Tips
import extensions.orFalse
import mapper.EntityMapper

data class DefaultAccountEntity(
    val hasDefaultAccount: Boolean? = null,
    val account: BankAccountEntity? = null,
    val availableSourceOfFunds: List<String>? = null,
    val tips: TipsEntity? = null
) : EntityMapper<DefaultAccount> {
    /**
     * A missing account or tips becomes a fresh BankAccount() or Tips(), so code reading the model
     * never meets null for these nested values.
     */
    override fun toModel() = DefaultAccount(
        hasDefaultAccount = hasDefaultAccount.orFalse(),
        account = account?.toModel() ?: BankAccount(),
        availableSourceOfFunds = availableSourceOfFunds.orEmpty(),
        tips = tips?.toModel() ?: Tips()
    )

    companion object : EntityMapper.Companion<DefaultAccount, DefaultAccountEntity>() {
        override fun fromModel(
            model: DefaultAccount
        ): DefaultAccountEntity {
            return DefaultAccountEntity(
                hasDefaultAccount = model.hasDefaultAccount,
                account = BankAccountEntity.fromModel(model.account),
                availableSourceOfFunds = model.availableSourceOfFunds,
                tips = TipsEntity.fromModel(model.tips)
            )
        }
    }
}
