/*
 * Converts a record of five nullable string fields to the InitialDeposit model and back, pairing
 * fields one to one by name.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.InitialDeposit
import mapper.EntityMapper

data class InitialDepositEntity(
    val initialDeposit: String? = null,
    val fullName: String? = null,
    val bankCode: String? = null,
    val accountNumber: String? = null,
    val referenceNumber: String? = null
) : EntityMapper<InitialDeposit> {
    /**
     * Each missing field becomes an empty string through orEmpty, so a record built with no
     * arguments maps to a model holding five empty strings.
     */
    override fun toModel(): InitialDeposit {
        return InitialDeposit(
            initialDeposit = initialDeposit.orEmpty(),
            fullName = fullName.orEmpty(),
            bankCode = bankCode.orEmpty(),
            accountNumber = accountNumber.orEmpty(),
            referenceNumber = referenceNumber.orEmpty()
        )
    }

    companion object {
        fun fromModel(model: InitialDeposit) = with(model) {
            InitialDepositEntity(
                initialDeposit = initialDeposit,
                fullName = fullName,
                bankCode = bankCode,
                accountNumber = accountNumber,
                referenceNumber = referenceNumber
            )
        }
    }
}
