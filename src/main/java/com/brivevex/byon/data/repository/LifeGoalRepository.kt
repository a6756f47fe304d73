package com.brivevex.byon.data.repository

import com.brivevex.byon.data.entity.LifeGoalSpecEntity
import com.brivevex.byon.domain.model.LifeGoalSpec
import com.brivevex.byon.remote.api.ApiClient
import com.brivevex.byon.remote.model.RemoteLifeGoalSpec
import com.brivevex.byon.remote.model.RemoteLifeGoalsLanding

/** The bank's life-goals pages: the address of the landing page, or of one goal's page. */
class LifeGoalRepository(private val api: ApiClient) {

    fun openLandingPage(): String = api.post<RemoteLifeGoalsLanding>("/lifegoal/landing", null).toEntity().toModel()

    fun openDetailPage(spec: LifeGoalSpec): String =
        api.post<RemoteLifeGoalsLanding>("/lifegoal/detail", RemoteLifeGoalSpec.fromEntity(LifeGoalSpecEntity.fromModel(spec)))
            .toEntity().toModel()
}
