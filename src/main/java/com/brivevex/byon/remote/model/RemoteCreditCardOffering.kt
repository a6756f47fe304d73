/*
 * Converts a credit card offering between its remote form and CreditCardOfferingEntity, converting
 * its option details one element at a time.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.CreditCardOfferingEntity
import json.JsonFieldName

data class RemoteCreditCardOffering(
    val title: String? = null,
    val info: String? = null,
    @field:JsonFieldName("image")
    val imageUrl: String? = null,
    val details: List<RemoteOption>? = null
) {
    /**
     * A null details list stays null, an empty one stays empty, and element order is kept.
     */
    fun toEntity(): CreditCardOfferingEntity {
        return CreditCardOfferingEntity(
            title = title,
            info = info,
            imageUrl = imageUrl,
            details = details?.map { it.toEntity() }
        )
    }

    companion object {
        /**
         * A null entity yields all-null fields, details included.
         */
        fun fromEntity(entity: CreditCardOfferingEntity?): RemoteCreditCardOffering {
            return RemoteCreditCardOffering(
                title = entity?.title,
                info = entity?.info,
                imageUrl = entity?.imageUrl,
                details = entity?.details?.map { RemoteOption.fromEntity(it) }
            )
        }
    }
}
