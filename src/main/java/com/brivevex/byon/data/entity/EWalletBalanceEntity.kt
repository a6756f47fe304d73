/*
 * Maps a wallet balance and its status between the entity and EWalletBalance, passing the nested
 * balance to BalanceEntity in both directions.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.Balance
import com.brivevex.byon.domain.model.EWalletBalance
import mapper.EntityMapper
import walletstatus.EWalletStatus

data class EWalletBalanceEntity(
    val balance: BalanceEntity? = null,
    val status: EWalletStatus? = null
) : EntityMapper<EWalletBalance> {
    override fun toModel(): EWalletBalance {
        // A null balance becomes a fresh Balance() and a null status becomes UNSPECIFIED, so
        // neither model field is left null.
        return EWalletBalance(
            balance = balance?.toModel() ?: Balance(),
            status = status ?: EWalletStatus.UNSPECIFIED
        )
    }

    companion object {
        fun fromModel(model: EWalletBalance): EWalletBalanceEntity {
            return EWalletBalanceEntity(
                BalanceEntity.fromModel(model.balance),
                model.status
            )
        }
    }
}
