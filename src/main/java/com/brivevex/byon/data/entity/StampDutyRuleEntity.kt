/*
 * Maps a stamp-duty rule, one fee constraint plus the bank accounts eligible for it, between its
 * nullable entity form and the StampDutyRule model, in both directions.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.FeeConstraint
import com.brivevex.byon.domain.model.StampDutyRule
import mapper.EntityMapper

data class StampDutyRuleEntity(
    val feeConstraint: FeeConstraintEntity? = null,
    val eligibleAccounts: List<BankAccountEntity>? = null
) : EntityMapper<StampDutyRule> {
    /**
     * A missing fee constraint becomes a default FeeConstraint and a missing account list becomes
     * an empty list, so neither model field is left null.
     */
    override fun toModel(): StampDutyRule =
        StampDutyRule(
            feeConstraint = feeConstraint?.toModel() ?: FeeConstraint(),
            eligibleAccounts = eligibleAccounts?.map { it.toModel() } ?: emptyList(),
        )

    companion object {
        fun fromModel(model: StampDutyRule): StampDutyRuleEntity =
            StampDutyRuleEntity(
                feeConstraint = FeeConstraintEntity.fromModel(model.feeConstraint),
                eligibleAccounts = model.eligibleAccounts.map { BankAccountEntity.fromModel(it) },
            )
    }
}
