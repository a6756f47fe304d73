/*
 * Copies the transaction link ID, online session ID and OTP from a RaihSpecEntity into a request;
 * a null entity gives all three fields null.
 */
package com.brivevex.byon.remote.model.requests.dashboard

import com.brivevex.byon.data.entity.RaihSpecEntity

data class RequestAckTravelMiles(
    val transactionLinkId: String? = null,
    val onlineSessionId: String? = null,
    val otp: String? = null
) {
    companion object {
        fun fromEntity(entity: RaihSpecEntity?) = RequestAckTravelMiles(
            transactionLinkId = entity?.transactionLinkId,
            onlineSessionId = entity?.onlineSessionId,
            otp = entity?.otp
        )
    }
}
