/*
 * Maps a QR account-info response to a DefaultAccountEntity, copying the default flag and
 * converting the nested account only when present.
 */
package com.brivevex.byon.remote.model.responses.fundtransfer

import com.brivevex.byon.data.entity.DefaultAccountEntity
import com.brivevex.byon.remote.model.RemoteBankAccount

data class ResponseQrGetAccountInfo(
    val hasDefaultAccount: Boolean? = null,
    val account: RemoteBankAccount? = null
) {
    fun toEntity(): DefaultAccountEntity {
        return DefaultAccountEntity(
            hasDefaultAccount = hasDefaultAccount,
            account = account?.toEntity()
        )
    }
}
