/*
 * Carries the five string inputs of an HSM encryption request between the data layer and the
 * domain model, converting in both directions.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.HsmEncryptionParam
import mapper.EntityMapper

data class HsmEncryptionParamEntity(
    val primaryPlainText: String? = null,
    val secondaryPlainText: String? = null,
    val xString: String? = null,
    val randomId: String? = null,
    val randomNumber: String? = null
) : EntityMapper<HsmEncryptionParam> {

    /**
     * Nulls become empty strings, so the model never sees a missing field, and a round trip
     * through fromModel turns null into an empty string.
     */
    override fun toModel(): HsmEncryptionParam {
        return HsmEncryptionParam(
            primaryPlainText.orEmpty(),
            secondaryPlainText.orEmpty(),
            xString.orEmpty(),
            randomId.orEmpty(),
            randomNumber.orEmpty()
        )
    }

    companion object {
        fun fromModel(model: HsmEncryptionParam): HsmEncryptionParamEntity = HsmEncryptionParamEntity(
            model.primaryPlainText,
            model.secondaryPlainText,
            model.xString,
            model.randomId,
            model.randomNumber
        )
    }
}
