/*
 * Converts a card disbursement request between its stored entity and the wire form, where JSON
 * names such as cardNumber, disbursedAmount and tenor replace property names. fromEntity and
 * toEntity pass fields positionally in the same order, sending nested installment, account and
 * summaries through their own mappers.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.CardDisbursementSpecEntity
import java.math.BigDecimal
import json.JsonFieldName

data class RemoteCardDisbursementSpec(
    @JsonFieldName("cardNumber")
    val physicalCredential: String? = null,
    @JsonFieldName("disbursedAmount")
    val amount: BigDecimal? = null,
    val productCode: String? = null,
    @JsonFieldName("tenor")
    val installment: RemoteTransactionInstallment? = null,
    val account: RemoteBankAccount? = null,
    val summaries: List<RemoteDescription>? = null,
    val onlineSessionId: String? = null,
    @JsonFieldName("responseCodeOTP")
    val otp: String? = null,
    val tncCode: String? = null,
    @JsonFieldName("tacId")
    val tncIds: List<String>? = null
) {

    companion object {
        /**
         * A null entity still builds an instance: nested mappers receive null, and summaries stays
         * null rather than becoming empty.
         */
        fun fromEntity(
            entity: CardDisbursementSpecEntity?
        ) = RemoteCardDisbursementSpec(
            entity?.physicalCredential,
            entity?.amount,
            entity?.productCode,
            RemoteTransactionInstallment.fromEntity(entity?.installment),
            RemoteBankAccount.fromEntity(entity?.account),
            entity?.summaries?.map { RemoteDescription.fromEntity(it) },
            entity?.onlineSessionId,
            entity?.otp,
            entity?.tncCode,
            entity?.tncIds
        )
    }

    /**
     * Null nested objects stay null; an empty summaries list maps to an empty list.
     */
    fun toEntity() = CardDisbursementSpecEntity(
        physicalCredential,
        amount,
        productCode,
        installment?.toEntity(),
        account?.toEntity(),
        summaries?.map { it.toEntity() },
        onlineSessionId,
        otp,
        tncCode,
        tncIds
    )

}
