package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.BankAccount
import com.brivevex.byon.domain.model.TransferTarget
import com.brivevex.byon.domain.model.TransferValidate
import mapper.EntityMapper

/**
 * Entity of data layer for [TransferValidate] model
 *
 * @param sourceAccount The source [BankAccountEntity]
 * @param transferTarget The list of [TransferTargetEntity] to transfer to
 * @param otp OTP code for validation
 * @param warningCode Warning code of the transfer validation
 */
data class TransferValidateEntity(
    val sourceAccount: BankAccountEntity? = null,
    val transferTarget: List<TransferTargetEntity>? = null,
    val otp: String? = null,
    val warningCode: String? = null
) : EntityMapper<TransferValidate> {
    /**
     * Converts to the domain model, which gets no nulls: a missing account becomes a default
     * BankAccount(), missing targets an empty list and missing codes empty strings.
     */
    override fun toModel(): TransferValidate {
        return TransferValidate(
            sourceAccount = sourceAccount?.toModel() ?: BankAccount(),
            transferTarget = transferTarget?.map { it.toModel() } ?: emptyList(),
            otp = otp.orEmpty(),
            warningCode = warningCode.orEmpty()
        )
    }

    companion object {
        /**
         * Not an exact inverse of toModel: an entity that had nulls comes back with an empty list
         * and empty strings instead.
         */
        fun fromModel(model: TransferValidate): TransferValidateEntity {
            return TransferValidateEntity(
                sourceAccount = BankAccountEntity.fromModel(model.sourceAccount),
                transferTarget = model.transferTarget.map { target: TransferTarget -> TransferTargetEntity.fromModel(target) },
                otp = model.otp,
                warningCode = model.warningCode
            )
        }
    }
}
