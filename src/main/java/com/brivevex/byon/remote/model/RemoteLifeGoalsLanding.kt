/*
 * Carries a landing web view URL, read from the url JSON key, to and from the landing entity. A
 * null entity produces an instance whose URL is null.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.LifeGoalsLandingEntity
import json.JsonFieldName

data class RemoteLifeGoalsLanding(
    @JsonFieldName("url")
    val urlWebView: String? = null
) {

    fun toEntity(): LifeGoalsLandingEntity {
        return LifeGoalsLandingEntity(
            urlWebView = urlWebView
        )
    }

    companion object {
        fun fromEntity(landing: LifeGoalsLandingEntity?): RemoteLifeGoalsLanding {
            return RemoteLifeGoalsLanding(
                urlWebView = landing?.urlWebView
            )
        }
    }
}
