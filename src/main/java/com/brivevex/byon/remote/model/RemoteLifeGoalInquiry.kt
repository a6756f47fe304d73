/*
 * Wraps one optional RemoteLifeGoal and delegates both conversion directions to it.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.LifeGoalInquiryEntity

data class RemoteLifeGoalInquiry(
    val lifeGoal: RemoteLifeGoal? = null
) {
    companion object {
        /**
         * Even for a null entity, lifeGoal becomes a non-null RemoteLifeGoal with all-null fields,
         * whereas toEntity keeps a null lifeGoal null.
         */
        fun fromEntity(entity: LifeGoalInquiryEntity?) =
            RemoteLifeGoalInquiry(
                lifeGoal = RemoteLifeGoal.fromEntity(entity?.lifeGoal)
            )

    }

    fun toEntity() = LifeGoalInquiryEntity(
        lifeGoal = lifeGoal?.toEntity()
    )

}
