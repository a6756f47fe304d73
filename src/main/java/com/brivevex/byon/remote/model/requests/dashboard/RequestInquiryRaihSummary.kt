/*
 * Copies the transaction link id from a RaihSpecEntity into a summary inquiry request; a null
 * entity yields a null id.
 */
package com.brivevex.byon.remote.model.requests.dashboard

import com.brivevex.byon.data.entity.RaihSpecEntity

data class RequestInquiryRaihSummary(
    val transactionLinkId: String? = null
) {
    companion object {
        fun fromEntity(entity: RaihSpecEntity?) = RequestInquiryRaihSummary(
            entity?.transactionLinkId
        )
    }
}
