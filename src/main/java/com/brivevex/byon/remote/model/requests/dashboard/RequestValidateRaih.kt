/*
 * Copies the transaction link id, loyalty id and total amount from a RaihSpecEntity into a
 * validation request; with no SerializedName annotations, the property names serve as the JSON
 * keys.
 */
package com.brivevex.byon.remote.model.requests.dashboard

import com.brivevex.byon.data.entity.RaihSpecEntity
import java.math.BigDecimal

data class RequestValidateRaih(
    val transactionLinkId: String? = null,
    val loyaltyId: String? = null,
    val totalAmount: BigDecimal? = null,
) {
    companion object {
        /**
         * A null entity yields all three fields null.
         */
        fun fromEntity(
            entity: RaihSpecEntity?
        ) = RequestValidateRaih(
            transactionLinkId = entity?.transactionLinkId,
            loyaltyId = entity?.loyaltyId,
            totalAmount = entity?.totalAmount,
        )
    }
}
