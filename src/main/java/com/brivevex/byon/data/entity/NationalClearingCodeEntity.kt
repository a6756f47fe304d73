/*
 * Maps a clearing-code prefix and its validation rules between the nullable
 * NationalClearingCodeEntity and the domain NationalClearingCode, in both directions.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.NationalClearingCode
import com.brivevex.byon.domain.model.Validation
import mapper.EntityMapper

data class NationalClearingCodeEntity(
    val prefix: String? = null,
    val validation: ValidationEntity? = null
) : EntityMapper<com.brivevex.byon.domain.model.NationalClearingCode> {

    /**
     * A null validation becomes a no-argument Validation() and a null prefix goes through orEmpty,
     * so even an empty entity yields a model.
     */
    override fun toModel(): com.brivevex.byon.domain.model.NationalClearingCode =
        NationalClearingCode(
            prefix = this.prefix.orEmpty(),
            validation = this.validation?.toModel() ?: Validation()
        )

    companion object {
        fun fromModel(model: com.brivevex.byon.domain.model.NationalClearingCode): NationalClearingCodeEntity =
            NationalClearingCodeEntity(
                prefix = model.prefix,
                validation = ValidationEntity.fromModel(model.validation)
            )
    }
}
