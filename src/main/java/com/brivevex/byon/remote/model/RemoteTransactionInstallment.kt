/*
 * Holds one card-installment record and copies it to and from TransactionInstallmentEntity,
 * passing all nine values by position in the same order in both directions.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.TransactionInstallmentEntity
import java.math.BigDecimal

data class RemoteTransactionInstallment(
    val cardNumber: String? = null,
    val transactionAuthNo: String? = null,
    val programName: String? = null,
    val tenor: Int? = null,
    val interest: BigDecimal? = null,
    val interestAmount: BigDecimal? = null,
    val adminFee: BigDecimal? = null,
    val adminFeeCode: String? = null,
    val installmentBalance: BigDecimal? = null
) {
    /**
     * The entity constructor must take these nine values in this order, because several share
     * String or BigDecimal types and a swap would still compile.
     */
    fun toEntity(): TransactionInstallmentEntity = TransactionInstallmentEntity(
        cardNumber,
        transactionAuthNo,
        programName,
        tenor,
        interest,
        interestAmount,
        adminFee,
        adminFeeCode,
        installmentBalance
    )

    companion object {
        // A null entity gives an instance with every field null rather than throwing.
        fun fromEntity(entity: TransactionInstallmentEntity?) = RemoteTransactionInstallment(
            entity?.cardNumber,
            entity?.transactionAuthNo,
            entity?.programName,
            entity?.tenor,
            entity?.interest,
            entity?.interestAmount,
            entity?.adminFee,
            entity?.adminFeeCode,
            entity?.installmentBalance
        )
    }
}
