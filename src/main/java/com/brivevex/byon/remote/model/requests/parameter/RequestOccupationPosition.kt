/*
 * Sends the code of a selected OptionEntity as occupationTypeCode in an occupation position
 * request, and a null entity gives a null code.
 */
package com.brivevex.byon.remote.model.requests.parameter

import com.brivevex.byon.data.entity.OptionEntity

data class RequestOccupationPosition(
        val occupationTypeCode: String? = null
) {
    companion object {
        fun fromEntity(entity: OptionEntity?): RequestOccupationPosition {
            val occupationTypeCode = entity?.code
            return RequestOccupationPosition(occupationTypeCode)
        }
    }

    override fun toString(): String =
            "RequestOccupationPosition(occupationTypeCode=$occupationTypeCode)"
}
