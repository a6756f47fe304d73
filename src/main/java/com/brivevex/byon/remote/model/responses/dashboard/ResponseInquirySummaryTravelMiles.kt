/*
 * Holds a travel-miles summary response with the same optional fields as
 * ResponseInquiryRaihSummary and converts it into the same RaihSpecEntity type, so both responses
 * end up in one entity shape.
 */
package com.brivevex.byon.remote.model.responses.dashboard

import com.brivevex.byon.data.entity.DescriptionEntity
import com.brivevex.byon.data.entity.RaihSpecEntity
import java.math.BigDecimal

data class ResponseInquirySummaryTravelMiles(
    val accountName: String? = null,
    val productName: String? = null,
    val loyaltyId: String? = null,
    val totalAmount: BigDecimal? = null,
    val iconCurrencyUrl: String? = null,
    val summaries: List<Description>? = null
) {
    fun toEntity(): RaihSpecEntity {
        return RaihSpecEntity(
            accountName = accountName,
            productName = productName,
            loyaltyId = loyaltyId,
            totalAmount = totalAmount,
            iconCurrencyUrl = iconCurrencyUrl,
            summaries = summaries?.map { it.toEntity() }
        )
    }

    /**
     * This Description is its own nested type, separate from
     * ResponseInquiryRaihSummary.Description, although both produce a DescriptionEntity with title
     * and value copied unchanged.
     */
    data class Description(
        val title: String? = null,
        val value: String? = null
    ) {
        fun toEntity(): DescriptionEntity {
            return DescriptionEntity(
                title = title,
                value = value
            )
        }
    }
}
