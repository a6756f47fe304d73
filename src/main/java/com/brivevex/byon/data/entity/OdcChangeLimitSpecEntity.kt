/*
 * Carries a limit-change request between entity and domain form. toModel swaps nulls for empty
 * strings or orDefault() values, and fromModel copies each field straight across.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.OdcChangeLimitSpec
import mapper.EntityMapper
import java.math.BigDecimal
import extensions.orDefault

data class OdcChangeLimitSpecEntity(
    val pan: String? = null,
    val chunk: String? = null,
    val eCommerceLimit: BigDecimal? = null,
    val recurringLimit: BigDecimal? = null,
    val onlineSessionId: String? = null,
    val otp: String? = null
) : EntityMapper<OdcChangeLimitSpec> {

    /**
     * The two BigDecimal limits use orDefault() rather than a literal, so that extension decides
     * what an absent limit becomes.
     */
    override fun toModel() = OdcChangeLimitSpec(
        pan = pan ?: "",
        chunk = chunk ?: "",
        eCommerceLimit = eCommerceLimit.orDefault(),
        recurringLimit = recurringLimit.orDefault(),
        onlineSessionId = onlineSessionId ?: "",
        otp = otp ?: ""
    )

    companion object {

        fun fromModel(model: OdcChangeLimitSpec) = OdcChangeLimitSpecEntity(
            pan = model.pan,
            chunk = model.chunk,
            eCommerceLimit = model.eCommerceLimit,
            recurringLimit = model.recurringLimit,
            onlineSessionId = model.onlineSessionId,
            otp = model.otp
        )
    }
}
