/*
 * Builds an NPWP-update validate request from a spec entity: the number, reference number,
 * existence flag, product code and Dukcapil status are copied as is, while the journey code is
 * converted to the remote enum. A null entity gives a request whose copied fields are all null.
 */
package com.brivevex.byon.remote.model.requests.cif.npwp

import com.brivevex.byon.data.entity.UpdateNpwpSpecEntity
import com.brivevex.byon.remote.model.enums.RemoteNpwpJourneyCode

import json.JsonFieldName

data class RequestValidateUpdateNpwp(

    @JsonFieldName("npwp")
    val npwpNumber: String? = null,

    val referenceNumber: String? = null,

    val isExistsNpwp: Boolean? = null,

    val journeyCode: RemoteNpwpJourneyCode? = null,

    val productCode: String? = null,

    val dukcapilStatus: String? = null
) {
    companion object {
        fun fromEntity(entity: UpdateNpwpSpecEntity?): RequestValidateUpdateNpwp {
            // Unknown or missing journey codes fall back to UNSPECIFIED
            val enumValue = try {
                // This is the same name-based mapping the apply request uses, so both requests
                // send the same journey code for one entity.
                RemoteNpwpJourneyCode.valueOf(entity?.journeyCode?.name ?: "")
            } catch (e: Throwable) {
                RemoteNpwpJourneyCode.UNSPECIFIED
            }
            return RequestValidateUpdateNpwp(
                npwpNumber = entity?.npwpNumber,
                referenceNumber = entity?.referenceNumber,
                isExistsNpwp = entity?.isExistsNpwp,
                journeyCode = enumValue,
                productCode = entity?.productCode,
                dukcapilStatus = entity?.dukcapilStatus
            )
        }
    }
}
