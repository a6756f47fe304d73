/*
 * Carries a change-limit spec (pan, chunk, e-commerce and recurring limits) between this remote
 * model and OdcChangeLimitSpecEntity, copying each field unchanged in both directions.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.OdcChangeLimitSpecEntity
import java.math.BigDecimal

data class RemoteOdcChangeLimitSpec(
    val pan: String? = null,
    val chunk: String? = null,
    val eCommerceLimit: BigDecimal? = null,
    val recurringLimit: BigDecimal? = null
) {

    fun toEntity(): OdcChangeLimitSpecEntity {
        return OdcChangeLimitSpecEntity(
            pan = pan,
            chunk = chunk,
            eCommerceLimit = eCommerceLimit,
            recurringLimit = recurringLimit
        )
    }

    companion object {
        /**
         * A null entity yields a spec with all four fields null; the BigDecimal limits are passed
         * across without rounding or scale changes.
         */
        fun fromEntity(entity: OdcChangeLimitSpecEntity?): RemoteOdcChangeLimitSpec {
            return RemoteOdcChangeLimitSpec(
                pan = entity?.pan,
                chunk = entity?.chunk,
                eCommerceLimit = entity?.eCommerceLimit,
                recurringLimit = entity?.recurringLimit
            )
        }
    }
}
