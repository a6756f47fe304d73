/*
 * Converts a nullable payment cart record into the domain PaymentCart and back, handing the source
 * account and each target to their own entity mappers in both directions.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.BankAccount
import com.brivevex.byon.domain.model.PaymentCart
import mapper.EntityMapper

data class PaymentCartEntity(
    val sourceAccount: BankAccountEntity? = null,

    val targets: List<PaymentTargetEntity>? = null,

    val tncCode: String? = null,

    val otp: String? = null
): EntityMapper<PaymentCart> {
    /**
     * Missing fields get defaults: a null account becomes BankAccount(), null targets an empty
     * list, and a null tncCode or otp an empty string.
     */
    override fun toModel(): PaymentCart {
        return PaymentCart(
            sourceAccount = sourceAccount?.toModel() ?: BankAccount(),
            targets = targets?.map { it.toModel() } ?: emptyList(),
            tncCode = tncCode ?: "",
            otp = otp ?: ""
        )
    }

    companion object {
        fun fromModel(model: PaymentCart): PaymentCartEntity {
            return PaymentCartEntity(
                sourceAccount = BankAccountEntity.fromModel(model.sourceAccount),
                targets = model.targets.map {
                    PaymentTargetEntity.fromModel(it)
                },
                tncCode = model.tncCode,
                otp = model.otp
            )
        }
    }
}
