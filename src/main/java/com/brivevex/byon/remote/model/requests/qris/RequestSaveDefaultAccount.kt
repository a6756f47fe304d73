/*
 * Wraps a bank account for saving the default account, mapping in both directions between
 * DefaultAccountEntity and RemoteBankAccount.
 */
package com.brivevex.byon.remote.model.requests.qris

import com.brivevex.byon.data.entity.DefaultAccountEntity
import com.brivevex.byon.remote.model.RemoteBankAccount

data class RequestSaveDefaultAccount(
    val account: RemoteBankAccount? = null
) {
    companion object {
        fun fromEntity(entity: DefaultAccountEntity?) = RequestSaveDefaultAccount(
            account = RemoteBankAccount.fromEntity(entity?.account)
        )
    }

    /**
     * A null account gives an entity whose account is null.
     */
    fun toEntity(): DefaultAccountEntity {
        return DefaultAccountEntity(
            account = account?.toEntity()
        )
    }
}
