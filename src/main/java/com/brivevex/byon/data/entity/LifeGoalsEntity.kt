/*
 * Maps a set of life goals and their shared web view URL to and from the domain LifeGoals,
 * converting each element through LifeGoalEntity.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.LifeGoals
import mapper.EntityMapper

data class LifeGoalsEntity(
        val urlWebView: String? = null,
        val list: List<LifeGoalEntity>? = null
) : EntityMapper<LifeGoals> {
    /**
     * A null list becomes an empty list, so the model never holds null.
     */
    override fun toModel(): LifeGoals =
            LifeGoals(urlWebView ?: "", list?.map { it.toModel() } ?: listOf())

    companion object {
        fun fromModel(model: LifeGoals): LifeGoalsEntity =
                LifeGoalsEntity(model.urlWebView, model.list.map { LifeGoalEntity.fromModel(it) })
    }
}
