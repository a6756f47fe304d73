/*
 * Converts one stamp duty transaction, a fee constraint and a single account, between this remote
 * model and StampDutyTransactionEntity in both directions.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.StampDutyTransactionEntity

data class RemoteStampDutyTransaction(
    val feeConstraint: RemoteStampDuty? = null,
    val account: RemoteBankAccount? = null
) {
    companion object {
        fun fromEntity(entity: StampDutyTransactionEntity?): RemoteStampDutyTransaction {
            return RemoteStampDutyTransaction(
                feeConstraint = RemoteStampDuty.fromEntity(entity?.feeConstraint),
                account = RemoteBankAccount.fromEntity(entity?.account)
            )
        }
    }

    /**
     * Unlike fromEntity, which hands possibly null parts to the nested fromEntity, this skips null
     * fields and leaves them null.
     */
    fun toEntity(): StampDutyTransactionEntity {
        return StampDutyTransactionEntity(
            feeConstraint = feeConstraint?.toEntity(),
            account = account?.toEntity()
        )
    }
}
