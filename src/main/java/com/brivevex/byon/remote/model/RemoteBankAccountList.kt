/*
 * Converts a remote bank account list to and from its stored entity, mapping each nested account
 * through RemoteBankAccount and keeping null lists or names as null.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.BankAccountListEntity

data class RemoteBankAccountList(
    val accounts: List<RemoteBankAccount>? = null,
    val accountName: String? = null,
) {

    fun toEntity() = BankAccountListEntity(
        accountName = accountName,
        accounts = accounts?.map { it.toEntity() }
    )

    companion object {

        // A null entity gives a list whose fields are both null instead of failing.
        fun fromEntity(order: BankAccountListEntity?) = RemoteBankAccountList(
            accounts = order?.accounts?.map { RemoteBankAccount.fromEntity(it) },
            accountName = order?.accountName
        )
    }
}
