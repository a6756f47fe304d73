/*
 * Maps an e-wallet linking spec between a nullable entity form and the EWalletLinkingSpec model,
 * including its nested terms entity.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.EWalletLinkingSpec
import com.brivevex.byon.domain.model.Tnc
import mapper.EntityMapper

data class EWalletLinkingSpecEntity(
    val eWalletId: String? = null,
    val referenceNumber: String? = null,
    val onlineSessionId: String? = null,
    val tnc: TncEntity? = null
) : EntityMapper<EWalletLinkingSpec> {
    /**
     * Null ids and a null reference number become empty strings, and a null tnc becomes a default
     * Tnc instead of being converted.
     */
    override fun toModel(): EWalletLinkingSpec = EWalletLinkingSpec(
        eWalletId = eWalletId.orEmpty(),
        referenceNumber = referenceNumber.orEmpty(),
        onlineSessionId = onlineSessionId.orEmpty(),
        tnc = tnc?.toModel() ?: Tnc()
    )

    companion object {
        // The nested tnc is converted back through TncEntity.fromModel.
        fun fromModel(model: EWalletLinkingSpec): EWalletLinkingSpecEntity =
            EWalletLinkingSpecEntity(
                eWalletId = model.eWalletId,
                referenceNumber = model.referenceNumber,
                onlineSessionId = model.onlineSessionId,
                tnc = TncEntity.fromModel(model.tnc)
            )
    }
}
