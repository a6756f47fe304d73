/*
 * Builds the request body for submitting customer consent, carrying the earlier and the current
 * consent choices as lists of id and selection pairs. The companion factory reads a
 * CustomerConsentEntity, and each list item goes through Consent.fromEntity.
 */
package com.brivevex.byon.remote.model.requests.etc

import com.brivevex.byon.data.entity.CustomerConsentEntity
import com.brivevex.byon.data.entity.MenuEntity
import json.JsonFieldName

data class RequestSubmitCustomerConsent(
    val previous: List<Consent>? = null,
    val new: List<Consent>? = null,
) {
    companion object {

        /**
         * A null entity or a null list gives a null list rather than an empty one, and map keeps
         * the item order.
         */
        fun fromEntity(entity: CustomerConsentEntity?): RequestSubmitCustomerConsent {
            return RequestSubmitCustomerConsent(
                previous = entity?.previousConsentList?.map { Consent.fromEntity(it) },
                new = entity?.consentList?.map { Consent.fromEntity(it) },
            )
        }
    }

    data class Consent(
        @JsonFieldName("id")
        val identifier: String? = null,
        val isSelected: Boolean? = null
    ) {
        companion object {
            fun fromEntity(entity: MenuEntity?): Consent {
                return Consent(
                    identifier = entity?.identifier,
                    isSelected = entity?.isSelected
                )
            }
        }
    }
}
