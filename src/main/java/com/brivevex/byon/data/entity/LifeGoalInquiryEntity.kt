/*
 * Wraps one life goal for an inquiry and maps it to and from the domain LifeGoalInquiry, handing
 * the inner goal to LifeGoalEntity.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.LifeGoal
import com.brivevex.byon.domain.model.LifeGoalInquiry
import mapper.EntityMapper

class LifeGoalInquiryEntity(
        val lifeGoal: LifeGoalEntity? = null
) : EntityMapper<LifeGoalInquiry> {
    /**
     * A missing lifeGoal yields a default LifeGoal() rather than null.
     */
    override fun toModel(): LifeGoalInquiry =
            LifeGoalInquiry(lifeGoal?.toModel() ?: LifeGoal())

    companion object {
        fun fromModel(model: LifeGoalInquiry): LifeGoalInquiryEntity =
                LifeGoalInquiryEntity(LifeGoalEntity.fromModel(model.lifeGoal))
    }
}
