package com.brivevex.byon.remote.model.responses.dashboard.loan

import com.brivevex.byon.data.entity.FinancialLoanEntity
import com.brivevex.byon.remote.model.RemoteLoan

/**
 * The class represents the response of loan api.
 */
data class ResponseFinancialLoan(
    val loans: List<RemoteLoan>? = null
) {

    /**
     * Transforms to entity of financial loan
     *
     * @return object of FinancialLoanEntity
     */
    fun toEntity(): FinancialLoanEntity {
        // A null loan list stays null rather than becoming empty; each present loan maps in order.
        return FinancialLoanEntity(
            loans = this.loans?.map { loan ->
                loan.toEntity()
            }
        )
    }
}
