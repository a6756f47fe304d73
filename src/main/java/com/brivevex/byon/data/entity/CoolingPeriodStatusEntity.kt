/*
 * Wraps a nullable cooling-period flag and converts it to and from the CoolingPeriodStatus model.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.CoolingPeriodStatus
import mapper.EntityMapper
import extensions.orDefault

data class CoolingPeriodStatusEntity(
    val isCoolingPeriod: Boolean? = null
) : EntityMapper<CoolingPeriodStatus> {
    /**
     * A null flag is passed through orDefault before it reaches the model.
     */
    override fun toModel() = CoolingPeriodStatus(isCoolingPeriod.orDefault())

    companion object {
        fun fromModel(model: CoolingPeriodStatus): CoolingPeriodStatusEntity {
            return CoolingPeriodStatusEntity(model.isCoolingPeriod)
        }
    }
}
