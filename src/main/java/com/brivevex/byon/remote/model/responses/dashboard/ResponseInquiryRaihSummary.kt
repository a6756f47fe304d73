/*
 * Holds a dashboard inquiry response in which every field is optional, and copies it field by
 * field into a RaihSpecEntity. Each nested title/value row becomes a DescriptionEntity during the
 * copy.
 */
package com.brivevex.byon.remote.model.responses.dashboard

import com.brivevex.byon.data.entity.DescriptionEntity
import com.brivevex.byon.data.entity.RaihSpecEntity
import java.math.BigDecimal

data class ResponseInquiryRaihSummary(
    val accountName: String? = null,
    val productName: String? = null,
    val loyaltyId: String? = null,
    val totalAmount: BigDecimal? = null,
    val iconCurrencyUrl: String? = null,
    val summaries: List<Description>? = null
) {
    /**
     * A null summaries list stays null in the entity instead of becoming empty, and an empty list
     * maps to an empty list.
     */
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
