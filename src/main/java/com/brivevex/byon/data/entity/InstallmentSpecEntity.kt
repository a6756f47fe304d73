/*
 * Converts between a nullable installment record and the domain InstallmentSpec. toModel fills
 * each missing string with an empty string and passes amount through orZero. fromModel copies the
 * model's fields back and converts the nested installment through TransactionInstallmentEntity.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.InstallmentSpec
import com.brivevex.byon.domain.model.TransactionInstallment
import java.math.BigDecimal
import mapper.EntityMapper
import extensions.orZero

data class InstallmentSpecEntity(
    val accountNumber: String? = null,
    val authenticationCode: String? = null,
    val transactionDateInIso: String? = null,
    val description: String? = null,
    val amount: BigDecimal? = null,
    val transactionInstallment: TransactionInstallmentEntity? = null
) : EntityMapper<InstallmentSpec> {
    /**
     * A missing nested installment becomes a default-constructed TransactionInstallment rather
     * than null, so the model never holds null there.
     */
    override fun toModel() = InstallmentSpec(
        accountNumber.orEmpty(),
        authenticationCode.orEmpty(),
        transactionDateInIso.orEmpty(),
        description.orEmpty(),
        amount.orZero(),
        transactionInstallment?.toModel() ?: TransactionInstallment()
    )

    companion object {
        // The nested installment is passed straight to TransactionInstallmentEntity.fromModel.
        fun fromModel(model: InstallmentSpec) = InstallmentSpecEntity(
            model.accountNumber,
            model.authenticationCode,
            model.transactionDateInIso,
            model.description,
            model.amount,
            TransactionInstallmentEntity.fromModel(model.transactionInstallment)
        )
    }
}
