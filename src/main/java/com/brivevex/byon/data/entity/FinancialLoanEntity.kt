/*
 * Maps a nullable list of loan entities to and from the FinancialLoan model, converting each loan
 * through LoanEntity.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.FinancialLoan
import mapper.EntityMapper

data class FinancialLoanEntity(
    val loans: List<LoanEntity>? = null
) : EntityMapper<FinancialLoan> {
    override fun toModel(): FinancialLoan {
        // Null loans become an empty list, so the model never holds a null list.
        return FinancialLoan(
            loans = loans?.map { entity -> entity.toModel() } ?: emptyList()
        )
    }

    companion object {
        fun fromModel(model: FinancialLoan): FinancialLoanEntity {
            return FinancialLoanEntity(
                loans = model.loans.map { LoanEntity.fromModel(it) }
            )
        }
    }
}
