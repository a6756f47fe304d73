/*
 * Maps a life goal between its nullable entity form and the domain LifeGoal, and toModel replaces
 * each null text field with an empty string.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.LifeGoal
import mapper.EntityMapper

data class LifeGoalEntity(
        val code: String? = null,
        val name: String? = null,
        val urlWebView: String? = null,
        val imageUrl: String? = null,
        val isSelected: Boolean? = false
) : EntityMapper<LifeGoal> {
    override fun toModel(): LifeGoal =
            LifeGoal(code ?: "", name ?: "", urlWebView ?: "", imageUrl ?: "", isSelected ?: false)

    companion object {
        fun fromModel(model: LifeGoal): LifeGoalEntity =
                LifeGoalEntity(model.code, model.name, model.urlWebView, model.imageUrl, model.isSelected)
    }
}
