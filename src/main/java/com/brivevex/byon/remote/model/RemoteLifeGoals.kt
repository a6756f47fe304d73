/*
 * Converts the life-goals payload between its JSON form and the entity. The payload holds a web
 * view URL from the url key and a list of goals, and each goal converts through RemoteLifeGoal's
 * own mappers.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.LifeGoalsEntity
import json.JsonFieldName

data class RemoteLifeGoals(
    @JsonFieldName("url")
    val urlWebView: String? = null,
    @JsonFieldName("lifeGoals")
    val list: List<RemoteLifeGoal>? = null
) {

    fun toEntity(): LifeGoalsEntity {
        return LifeGoalsEntity(
            urlWebView = urlWebView,
            list = list?.map { it.toEntity() }
        )
    }

    companion object {
        fun fromEntity(lifeGoals: LifeGoalsEntity?): RemoteLifeGoals {
            return RemoteLifeGoals(
                urlWebView = lifeGoals?.urlWebView,
                list = lifeGoals?.list?.map { RemoteLifeGoal.fromEntity(it) }
            )
        }
    }
}
