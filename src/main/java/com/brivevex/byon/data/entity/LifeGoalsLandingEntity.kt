/*
 * Wraps a nullable web view URL and maps it to a plain string, with null becoming an empty string.
 */
package com.brivevex.byon.data.entity

import mapper.EntityMapper

data class LifeGoalsLandingEntity(
    var urlWebView: String? = ""
): EntityMapper<String> {

    override fun toModel(): String {
        return urlWebView ?: ""
    }

    companion object {
        fun fromModel(model: String) = LifeGoalsLandingEntity(model)
    }
}
