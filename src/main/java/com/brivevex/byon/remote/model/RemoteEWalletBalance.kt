/*
 * Converts an e-wallet balance between the remote model and EWalletBalanceEntity in both
 * directions; a missing status becomes EWalletStatus.UNSPECIFIED either way.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.EWalletBalanceEntity
import walletstatus.EWalletStatus

data class RemoteEWalletBalance(
    val balance: RemoteBalance? = null,
    val status: EWalletStatus? = null,
) {
    fun toEntity(): EWalletBalanceEntity {
        return EWalletBalanceEntity(
            balance = balance?.toEntity(),
            status = status ?: EWalletStatus.UNSPECIFIED
        )
    }

    companion object {
        /**
         * Accepts a null entity, in which case the balance is built from a null argument and the
         * status falls back to UNSPECIFIED.
         */
        fun fromEntity(entity: EWalletBalanceEntity?): RemoteEWalletBalance {
            return RemoteEWalletBalance(
                balance = RemoteBalance.fromEntity(entity?.balance),
                status = entity?.status ?: EWalletStatus.UNSPECIFIED
            )
        }
    }
}
