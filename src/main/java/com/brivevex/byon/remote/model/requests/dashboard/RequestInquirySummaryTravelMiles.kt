/*
 * Builds a travel miles summary inquiry from a RaihSpecEntity, taking both its transaction link id
 * and product code.
 */
package com.brivevex.byon.remote.model.requests.dashboard

import com.brivevex.byon.data.entity.RaihSpecEntity

data class RequestInquirySummaryTravelMiles(
    val transactionLinkId: String? = null,
    val productCode: String? = null
) {
    companion object {
        fun fromEntity(entity: RaihSpecEntity?) = RequestInquirySummaryTravelMiles(
            entity?.transactionLinkId,
            entity?.productCode
        )
    }
}
