/*
 * Maps the three-string HSM encryption result between its nullable data-layer form and the domain
 * model, in both directions.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.HsmEncryptionResult
import mapper.EntityMapper

data class HsmEncryptionResultEntity(
    val cString: String? = null,
    val pString: String? = null,
    val randomId: String? = null
) : EntityMapper<HsmEncryptionResult> {

    /**
     * Arguments are positional, so reordering the model's constructor parameters would silently
     * swap these strings; absent fields become empty.
     */
    override fun toModel(): HsmEncryptionResult = HsmEncryptionResult(
        cString.orEmpty(),
        pString.orEmpty(),
        randomId.orEmpty()
    )

    companion object {
        fun fromModel(model: HsmEncryptionResult): HsmEncryptionResultEntity = HsmEncryptionResultEntity(
            model.cString,
            model.pString,
            model.randomId
        )
    }
}
