/*
 * Maps renewal data between the data-layer entity and the domain RenewalData in both directions,
 * passing the tips through TipsEntity.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.RenewalData
import com.brivevex.byon.domain.model.Tips
import mapper.EntityMapper

data class RenewalDataEntity(
    val tips: TipsEntity? = null
) : EntityMapper<RenewalData> {
    companion object {

        fun fromModel(model: RenewalData): RenewalDataEntity {
            return RenewalDataEntity(
                TipsEntity.fromModel(model.tips)
            )
        }
    }

    /**
     * Missing tips become a default Tips() rather than null.
     */
    override fun toModel(): RenewalData {
        return RenewalData(
            tips = tips?.toModel() ?: Tips()
        )
    }
}
