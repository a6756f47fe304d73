/*
 * Converts between a nullable feature-flag record and the BankAccountFeature model: toModel fills
 * missing values with defaults, and the companion's fromModel builds a record from a model,
 * converting each menu through MenuEntity.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.BankAccountFeature
import extensions.orFalse
import mapper.EntityMapper

data class BankAccountFeatureEntity(
    val isEligibleAddCurrency: Boolean? = null,

    val menus: List<MenuEntity>? = null,

    val isHiddenLifeGoal: Boolean? = null,
) : EntityMapper<BankAccountFeature> {
    override fun toModel(): BankAccountFeature {
        return BankAccountFeature(
            isEligibleAddCurrency = isEligibleAddCurrency.orFalse(),
            menus = (menus?.map { it.toModel() }).orEmpty(),
            isHiddenLifeGoal = isHiddenLifeGoal.orFalse(),
        )
    }

    companion object {
        fun fromModel(model: BankAccountFeature): BankAccountFeatureEntity {
            return BankAccountFeatureEntity(
                isEligibleAddCurrency = model.isEligibleAddCurrency,
                menus = model.menus.map { MenuEntity.fromModel(it) },
                isHiddenLifeGoal = model.isHiddenLifeGoal,
            )
        }
    }
}
