/*
 * Holds the change-limit validation session id and copies it into an OdcChangeLimitSpecEntity,
 * passing no other fields.
 */
package com.brivevex.byon.remote.model.responses.card.odc

import com.brivevex.byon.data.entity.OdcChangeLimitSpecEntity

data class ResponseValidateChangeLimitOdc(
    val onlineSessionId: String? = null
) {
    fun toEntity(): OdcChangeLimitSpecEntity =
        OdcChangeLimitSpecEntity(onlineSessionId = onlineSessionId)
}
