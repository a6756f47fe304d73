/*
 * Builds an NPWP-update apply request from a spec entity, copying the product code and converting
 * the journey code to the remote enum.
 */
package com.brivevex.byon.remote.model.requests.cif.npwp

import com.brivevex.byon.data.entity.UpdateNpwpSpecEntity
import com.brivevex.byon.remote.model.enums.RemoteNpwpJourneyCode

data class RequestApplyUpdateNpwp(

    val journeyCode: RemoteNpwpJourneyCode? = null,

    val productCode: String? = null
) {
    companion object {
        fun fromEntity(entity: UpdateNpwpSpecEntity?): RequestApplyUpdateNpwp {
            // Unknown or missing journey codes fall back to UNSPECIFIED
            val enumValue = try {
                // Matching is by constant name, so an entity constant with no same-named remote
                // constant becomes UNSPECIFIED.
                RemoteNpwpJourneyCode.valueOf(entity?.journeyCode?.name ?: "")
            } catch (e: Throwable) {
                RemoteNpwpJourneyCode.UNSPECIFIED
            }
            return RequestApplyUpdateNpwp(
                journeyCode = enumValue,
                productCode = entity?.productCode
            )
        }
    }
}
