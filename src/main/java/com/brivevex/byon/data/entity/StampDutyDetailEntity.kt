/*
 * Maps stamp duty details between entity and domain model, handing the nested description and rule
 * to TipsEntity and StampDutyRuleEntity.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.StampDutyDetail
import com.brivevex.byon.domain.model.StampDutyRule
import com.brivevex.byon.domain.model.Tips
import mapper.EntityMapper

data class StampDutyDetailEntity(
    val description: TipsEntity? = null,

    val stampDutyRule: StampDutyRuleEntity? = null
) : EntityMapper<StampDutyDetail> {

    /**
     * A missing nested entity is replaced by a default Tips or StampDutyRule, so the model never
     * holds null for either.
     */
    override fun toModel() = StampDutyDetail(
        description = description?.toModel() ?: Tips(),
        stampDutyRule = stampDutyRule?.toModel() ?: StampDutyRule()
    )

    companion object {

        fun fromModel(model: StampDutyDetail) = StampDutyDetailEntity(
            description = TipsEntity.fromModel(model.description),
            stampDutyRule = StampDutyRuleEntity.fromModel(model.stampDutyRule)
        )
    }
}
