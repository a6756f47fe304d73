/*
 * Holds one installment record with every field nullable and converts it both ways with the domain
 * TransactionInstallment. toModel fills in missing values: null strings become "" through orEmpty
 * and null numbers go through orZero. fromModel copies each model field back as it stands.
 * Converting entity to model and back therefore turns a null string into "" rather than restoring
 * null.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.TransactionInstallment
import extensions.orZero
import java.math.BigDecimal
import mapper.EntityMapper

/**
 * Every field defaults to null, so an instance can be built from any subset of values.
 */
data class TransactionInstallmentEntity(
    val cardNumber: String? = null,
    val transactionAuthNo: String? = null,
    val programName: String? = null,
    val tenor: Int? = null,
    val interest: BigDecimal? = null,
    val interestAmount: BigDecimal? = null,
    val adminFee: BigDecimal? = null,
    val adminFeeCode: String? = null,
    val installmentBalance: BigDecimal? = null,
) : EntityMapper<TransactionInstallment> {

    /**
     * For example, a null cardNumber becomes "" in the model, so the model cannot tell a missing
     * value from an empty one.
     */
    override fun toModel(): TransactionInstallment {
        return TransactionInstallment(
            cardNumber = cardNumber.orEmpty(),
            transactionAuthNo = transactionAuthNo.orEmpty(),
            programName = programName.orEmpty(),
            tenor = tenor.orZero(),
            interest = interest.orZero(),
            interestAmount = interestAmount.orZero(),
            adminFee = adminFee.orZero(),
            adminFeeCode = adminFeeCode.orEmpty(),
            installmentBalance = installmentBalance.orZero()
        )
    }

    companion object {
        /**
         * Copies each field across with no defaulting or conversion.
         */
        fun fromModel(model: TransactionInstallment): TransactionInstallmentEntity {
            return TransactionInstallmentEntity(
                cardNumber = model.cardNumber,
                transactionAuthNo = model.transactionAuthNo,
                programName = model.programName,
                tenor = model.tenor,
                interest = model.interest,
                interestAmount = model.interestAmount,
                adminFee = model.adminFee,
                adminFeeCode = model.adminFeeCode,
                installmentBalance = model.installmentBalance
            )
        }
    }
}
