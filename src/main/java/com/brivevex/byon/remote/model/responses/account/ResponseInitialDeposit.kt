/*
 * Carries nullable initial-deposit details from a response and copies them unchanged into an
 * InitialDepositEntity, so missing values stay null.
 */
package com.brivevex.byon.remote.model.responses.account

import com.brivevex.byon.data.entity.InitialDepositEntity

data class ResponseInitialDeposit(
    val initialDeposit: String? = null,
    val bankCode: String? = null,
    val accountNumber: String? = null,
    val fullName: String? = null,
) {
    fun toEntity(): InitialDepositEntity {
        // Arguments are passed by name, so their order differs from the constructor's without
        // effect.
        return InitialDepositEntity(
            initialDeposit = this.initialDeposit,
            fullName = this.fullName,
            bankCode = this.bankCode,
            accountNumber = this.accountNumber
        )
    }
}
