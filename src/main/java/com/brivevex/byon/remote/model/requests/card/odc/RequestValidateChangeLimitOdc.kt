/*
 * Request model with the same pan, chunk and limit fields, filled from an OdcChangeLimitSpecEntity
 * but without session id or OTP.
 */
package com.brivevex.byon.remote.model.requests.card.odc

import com.brivevex.byon.data.entity.OdcChangeLimitSpecEntity
import java.math.BigDecimal

data class RequestValidateChangeLimitOdc(
    val pan: String? = null,
    val chunk: String? = null,
    val eCommerceLimit: BigDecimal? = null,
    val recurringLimit: BigDecimal? = null
) {
    companion object {
        /**
         * A null entity gives all four fields null, because each one is read through a safe call.
         */
        fun fromEntity(entity: OdcChangeLimitSpecEntity?): RequestValidateChangeLimitOdc =
            RequestValidateChangeLimitOdc(
                pan = entity?.pan,
                chunk = entity?.chunk,
                eCommerceLimit = entity?.eCommerceLimit,
                recurringLimit = entity?.recurringLimit
            )
    }
}
