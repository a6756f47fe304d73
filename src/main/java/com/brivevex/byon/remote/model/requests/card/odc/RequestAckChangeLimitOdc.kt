/*
 * Request model holding a card pan, chunk, two BigDecimal limits, session id and OTP, built from
 * an OdcChangeLimitSpecEntity by the companion factory.
 */
package com.brivevex.byon.remote.model.requests.card.odc

import com.brivevex.byon.data.entity.OdcChangeLimitSpecEntity
import json.JsonFieldName
import java.math.BigDecimal

data class RequestAckChangeLimitOdc(
    val pan: String? = null,
    val chunk: String? = null,
    val eCommerceLimit: BigDecimal? = null,
    val recurringLimit: BigDecimal? = null,
    val onlineSessionId: String? = null,
    @field:JsonFieldName("responseCodeOTP") val otp: String? = null
) {
    companion object {
        /**
         * A null entity yields all six fields null through safe calls; otp carries the
         * JsonFieldName annotation with responseCodeOTP.
         */
        fun fromEntity(entity: OdcChangeLimitSpecEntity?): RequestAckChangeLimitOdc = RequestAckChangeLimitOdc(
            pan = entity?.pan,
            chunk = entity?.chunk,
            eCommerceLimit = entity?.eCommerceLimit,
            recurringLimit = entity?.recurringLimit,
            onlineSessionId = entity?.onlineSessionId,
            otp = entity?.otp
        )
    }
}
