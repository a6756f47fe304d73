/*
 * Maps the default-account response to and from DefaultAccountEntity, handing the nested account
 * to RemoteBankAccount's own conversions in both directions.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.DefaultAccountEntity
import mapper.ToEntity

data class RemoteDefaultAccount(
    val hasDefaultAccount: Boolean? = null,
    val account: RemoteBankAccount? = null
) : ToEntity<DefaultAccountEntity> {
    override fun toEntity(): DefaultAccountEntity {
        return DefaultAccountEntity(
            hasDefaultAccount = hasDefaultAccount,
            account = account?.toEntity()
        )
    }

    companion object {
        /**
         * A null entity is accepted. Its null account is still passed to
         * RemoteBankAccount.fromEntity, so account always holds that call's result.
         */
        fun fromEntity(entity: DefaultAccountEntity?): RemoteDefaultAccount {
            return RemoteDefaultAccount(
                hasDefaultAccount = entity?.hasDefaultAccount,
                account = RemoteBankAccount.fromEntity(entity?.account)
            )
        }
    }
}
