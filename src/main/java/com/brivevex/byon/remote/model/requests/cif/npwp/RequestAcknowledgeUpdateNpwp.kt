/*
 * Copies the NPWP number, OTP and online session id of an update-NPWP spec entity into an
 * acknowledge request, field for field; a null entity gives a request with every field null.
 */
package com.brivevex.byon.remote.model.requests.cif.npwp

import com.brivevex.byon.data.entity.UpdateNpwpSpecEntity

import json.JsonFieldName

data class RequestAcknowledgeUpdateNpwp(

    @JsonFieldName("npwp")
    val npwpNumber: String? = null,

    val otp: String? = null,

    val onlineSessionId: String? = null

) {
    companion object {
        fun fromEntity(entity: UpdateNpwpSpecEntity?): RequestAcknowledgeUpdateNpwp {
            return RequestAcknowledgeUpdateNpwp(
                npwpNumber = entity?.npwpNumber,
                otp = entity?.otp,
                onlineSessionId = entity?.onlineSessionId
            )
        }
    }
}
