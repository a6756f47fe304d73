/*
 * Converts a stamp duty rule, one fee constraint plus eligible accounts, between this remote model
 * and StampDutyRuleEntity in both directions.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.StampDutyRuleEntity

data class RemoteStampDutyRule(
    val feeConstraint: RemoteStampDuty? = null,
    val eligibleAccounts: List<RemoteBankAccount>? = null
) {
    companion object {
        fun fromEntity(entity: StampDutyRuleEntity?): RemoteStampDutyRule {
            return RemoteStampDutyRule(
                feeConstraint = RemoteStampDuty.fromEntity(entity?.feeConstraint),
                eligibleAccounts = entity?.eligibleAccounts?.map {
                    RemoteBankAccount.fromEntity(it)
                }
            )
        }
    }

    fun toEntity(): StampDutyRuleEntity {
        return StampDutyRuleEntity(
            feeConstraint = feeConstraint?.toEntity(),
            eligibleAccounts = eligibleAccounts?.map { it.toEntity() }
        )
    }
}
