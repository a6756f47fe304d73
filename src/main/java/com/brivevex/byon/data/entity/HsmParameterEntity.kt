/*
 * Converts the HSM parameter triple between a nullable entity and the domain model.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.HsmParameter
import mapper.EntityMapper

data class HsmParameterEntity(
    val randomId: String? = null,
    val randomNumber: String? = null,
    val xString: String? = null
) : EntityMapper<HsmParameter> {

    /**
     * Positional order is randomId, randomNumber, xString, and any null field becomes an empty
     * string.
     */
    override fun toModel(): HsmParameter = HsmParameter(
        randomId.orEmpty(),
        randomNumber.orEmpty(),
        xString.orEmpty()
    )

    companion object {
        fun fromModel(model: HsmParameter): HsmParameterEntity = HsmParameterEntity(
            model.randomId, model.randomNumber, model.xString
        )
    }
}
