/*
 * Converts maturity data in both directions between a nullable data-layer entity and the Maturity
 * domain model, using plain strings.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.Maturity
import mapper.EntityMapper

data class MaturityEntity(
    val name: String? = null,
    val code: String? = null,
    val value: String? = null,
    val newValue: String? = null,
    val dateInIso: String? = null
) : EntityMapper<Maturity> {
    /**
     * Any null string becomes an empty string. As a result, an unset date and an explicitly empty
     * one look the same to the model.
     */
    override fun toModel() = Maturity(
        name = name ?: "",
        code = code ?: "",
        value = value ?: "",
        newValue = newValue ?: "",
        dateInIso = dateInIso ?: ""
    )

    companion object {
        fun fromModel(model: Maturity): MaturityEntity = MaturityEntity(
            name = model.name,
            code = model.code,
            value = model.value,
            newValue = model.newValue,
            dateInIso = model.dateInIso
        )
    }
}
