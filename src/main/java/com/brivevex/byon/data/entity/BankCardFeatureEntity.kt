/*
 * Carries a card's feature flags between a storage entity whose flags may be null and the
 * BankCardFeature model. fromModel copies all six flags unchanged, and toModel passes each one
 * through orFalse before building the model.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.BankCardFeature
import mapper.EntityMapper
import extensions.orFalse

/**
 * Because the flags are nullable, the entity can tell an unset flag apart from an explicit false
 * until it is converted.
 */
data class BankCardFeatureEntity(
    val isPaywaveSupport: Boolean? = null,
    val isEligibleChangePin: Boolean? = null,
    val isSharia: Boolean? = null,
    val isEligibleDragonPass: Boolean? = null,
    val isUsageDetailAvailable: Boolean? = null,
    val isGlobal: Boolean? = null,
) : EntityMapper<BankCardFeature> {

    companion object {
        fun fromModel(model: BankCardFeature) = BankCardFeatureEntity(
            isPaywaveSupport = model.isPaywaveSupport,
            isEligibleChangePin = model.isEligibleChangePin,
            isSharia = model.isSharia,
            isEligibleDragonPass = model.isEligibleDragonPass,
            isUsageDetailAvailable = model.isUsageDetailAvailable,
            isGlobal = model.isGlobal
        )
    }

    override fun toModel(): BankCardFeature = BankCardFeature(
        isPaywaveSupport = isPaywaveSupport.orFalse(),
        isEligibleChangePin = isEligibleChangePin.orFalse(),
        isSharia = isSharia.orFalse(),
        isEligibleDragonPass = isEligibleDragonPass.orFalse(),
        isUsageDetailAvailable = isUsageDetailAvailable.orFalse(),
        isGlobal = isGlobal.orFalse()
    )

}
