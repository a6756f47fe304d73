/*
 * Maps the single cooling period flag between the remote model and CoolingPeriodStatusEntity.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.CoolingPeriodStatusEntity

data class RemoteCoolingPeriodStatus(
    val isCoolingPeriod: Boolean? = null
) {

    fun toEntity() = CoolingPeriodStatusEntity(isCoolingPeriod = isCoolingPeriod)

    companion object {
        // A null entity gives a null flag.
        fun fromEntity(entity: CoolingPeriodStatusEntity?) = RemoteCoolingPeriodStatus(
            isCoolingPeriod = entity?.isCoolingPeriod
        )
    }

}
