/*
 * Maps a stamp-duty transaction, a fee constraint tied to a single bank account, between its
 * nullable entity form and the StampDutyTransaction model, in both directions.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.BankAccount
import com.brivevex.byon.domain.model.FeeConstraint
import com.brivevex.byon.domain.model.StampDutyTransaction
import mapper.EntityMapper

data class StampDutyTransactionEntity(
    val feeConstraint: FeeConstraintEntity? = null,
    val account: BankAccountEntity? = null
) : EntityMapper<StampDutyTransaction> {
    /**
     * Absent parts fall back to a default FeeConstraint and a default BankAccount, so a partly
     * filled entity still yields a complete model instead of failing on null.
     */
    override fun toModel(): StampDutyTransaction =
        StampDutyTransaction(
            feeConstraint = feeConstraint?.toModel() ?: FeeConstraint(),
            account = account?.toModel() ?: BankAccount(),
        )

    companion object {
        fun fromModel(model: StampDutyTransaction): StampDutyTransactionEntity =
            StampDutyTransactionEntity(
                feeConstraint = FeeConstraintEntity.fromModel(model.feeConstraint),
                account = BankAccountEntity.fromModel(model.account),
            )
    }
}
