package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.PaymentCartEntity
import json.JsonFieldName

/**
 * Object class representing all information about payment cart need to proceed to payment process.
 *
 * [sourceAccount] Selected account by user when adding transaction to the payment cart.
 * [targets] List of payment target (account destination) that user wants to transfer funds to.
 * [tncCode] Term and condition code that user agreed prior to process payment.
 */
data class RemotePaymentCart(
    val sourceAccount: RemoteBankAccount? = null,
    @JsonFieldName("listTransaction")
    val targets: List<RemotePaymentTarget>? = null,
    val tncCode: String? = null
) {

    /**
     * fromEntity never returns null. A null entity gives a cart with null targets and tncCode, and
     * sourceAccount is whatever RemoteBankAccount.fromEntity returns for null. A null target list
     * stays null rather than empty, and toEntity keeps that same distinction.
     */
    companion object {

        /**
         * Transform local object representation [PaymentCartEntity] into remote representation
         * [RemotePaymentCart].
         *
         * @param entity local object representation.
         * @return remote object representation
         */
        fun fromEntity(entity: PaymentCartEntity?): RemotePaymentCart = RemotePaymentCart(
            sourceAccount = RemoteBankAccount.fromEntity(entity?.sourceAccount),
            targets = entity?.targets?.map { RemotePaymentTarget.fromEntity(it) },
            tncCode = entity?.tncCode
        )
    }

    /**
     * Transform remote object representation [RemotePaymentCart] into local representation
     * [PaymentCartEntity].
     *
     * @return local object representation
     */
    fun toEntity(): PaymentCartEntity = PaymentCartEntity(
        sourceAccount = sourceAccount?.toEntity(),
        targets = targets?.map { it.toEntity() },
        tncCode = tncCode
    )
}
