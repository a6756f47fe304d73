/*
 * Builds an e-wallet binding request by copying the id, reference number and auth code from an
 * EWalletEntity; a null entity gives a request whose three fields are all null.
 */
package com.brivevex.byon.remote.model.requests.ewallet

import com.brivevex.byon.data.entity.EWalletEntity

data class RequestEwalletBinding(
    val ewalletId: String? = null,
    val authCode: String? = null,
    val referenceNumber: String? = null
) {

    companion object {

        fun fromEntity(entity: EWalletEntity?) = RequestEwalletBinding(
            ewalletId = entity?.id,
            referenceNumber = entity?.referenceNumber,
            authCode = entity?.authCode
        )
    }
}
