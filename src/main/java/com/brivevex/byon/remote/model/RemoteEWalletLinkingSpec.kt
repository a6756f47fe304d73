/*
 * Converts e-wallet linking details between the remote model and EWalletLinkingSpecEntity; the
 * entity's nested terms object becomes two flat fields on the remote side.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.EWalletLinkingSpecEntity
import com.brivevex.byon.data.entity.TncEntity
import json.JsonFieldName

/**
 * The wallet id and the terms code and version use the JSON names ewalletId, tacCode and tacId.
 */
data class RemoteEWalletLinkingSpec(
    @JsonFieldName("ewalletId") val eWalletId: String? = null,
    val referenceNumber: String? = null,
    val onlineSessionId: String? = null,
    @JsonFieldName("tacCode") val tncCode: String? = null,
    @JsonFieldName("tacId") val tncVersion: String? = null
) {
    fun toEntity(): EWalletLinkingSpecEntity {
        return EWalletLinkingSpecEntity(
            eWalletId = eWalletId,
            referenceNumber = referenceNumber,
            onlineSessionId = onlineSessionId,
            tnc = TncEntity(
                code = tncCode,
                version = tncVersion
            )
        )
    }

    companion object {
        fun fromEntity(entity: EWalletLinkingSpecEntity?): RemoteEWalletLinkingSpec {
            return RemoteEWalletLinkingSpec(
                eWalletId = entity?.eWalletId,
                referenceNumber = entity?.referenceNumber,
                onlineSessionId = entity?.onlineSessionId,
                tncCode = entity?.tnc?.code,
                tncVersion = entity?.tnc?.version
            )
        }
    }
}
