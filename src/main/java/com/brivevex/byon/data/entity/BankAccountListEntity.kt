/*
 * Maps a nullable account-list record to and from BankAccountList, converting each account through
 * BankAccountEntity in both directions.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.BankAccountList
import mapper.EntityMapper

data class BankAccountListEntity(
    val accounts: List<BankAccountEntity>? = null,

    val accountName: String? = null,
) : EntityMapper<BankAccountList> {
    override fun toModel(): BankAccountList {
        return BankAccountList(
            accounts = (accounts?.map { it.toModel() }).orEmpty(),
            accountName = accountName.orEmpty(),
        )
    }

    companion object {
        fun fromModel(model: BankAccountList): BankAccountListEntity {
            return BankAccountListEntity(
                accountName = model.accountName,
                accounts = model.accounts.map { BankAccountEntity.fromModel(it) },
            )
        }
    }
}
