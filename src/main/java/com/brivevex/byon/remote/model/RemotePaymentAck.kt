/*
 * Holds a payment acknowledgement: the source account, the transactions sent as "listTransaction"
 * and the OTP response code. It maps to PaymentCartEntity and back, handing each nested part to
 * its own model's converter.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.PaymentCartEntity
import com.google.gson.annotations.SerializedName

data class RemotePaymentAck(
    val sourceAccount: RemoteBankAccount? = null,
    @SerializedName("listTransaction")
    val targets: List<RemotePaymentTarget>? = null,
    @SerializedName("responseCodeOTP")
    val otp: String? = null
) {
    /**
     * A null source account or target list stays null in the entity and does not become empty.
     */
    fun toEntity(): PaymentCartEntity =
        PaymentCartEntity(
            sourceAccount = sourceAccount?.toEntity(),
            targets = targets?.map { it.toEntity() },
            otp = otp
        )

    companion object {
        // Unlike toEntity, this always calls RemoteBankAccount.fromEntity, passing null when the
        // entity or its account is null.
        fun fromEntity(entity: PaymentCartEntity?): RemotePaymentAck = RemotePaymentAck(
            sourceAccount = RemoteBankAccount.fromEntity(entity?.sourceAccount),
            targets = entity?.targets?.map { RemotePaymentTarget.fromEntity(it) },
            otp = entity?.otp
        )
    }
}
