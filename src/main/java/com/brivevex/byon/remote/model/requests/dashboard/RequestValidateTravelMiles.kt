/*
 * Holds the same three values as RequestValidateRaih, also read from a RaihSpecEntity, but as a
 * separate type for the travel-miles validation request.
 */
package com.brivevex.byon.remote.model.requests.dashboard

import com.brivevex.byon.data.entity.RaihSpecEntity
import java.math.BigDecimal

data class RequestValidateTravelMiles(
    val transactionLinkId: String? = null,
    val loyaltyId: String? = null,
    val totalAmount: BigDecimal? = null,
) {
    companion object {
        /**
         * Every field is null when the entity is null; totalAmount passes the entity's BigDecimal
         * reference through unchanged.
         */
        fun fromEntity(
            entity: RaihSpecEntity?
        ) = RequestValidateTravelMiles(
            transactionLinkId = entity?.transactionLinkId,
            loyaltyId = entity?.loyaltyId,
            totalAmount = entity?.totalAmount,
        )
    }
}
