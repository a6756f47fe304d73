/*
 * Maps a RatingSpec between its nullable entity form and the domain model, converting each field
 * item through FieldEntity in both directions.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.RatingSpec
import mapper.EntityMapper
import extensions.orZero

data class RatingSpecEntity(
    val rating: Int? = null,
    val identifier: String? = null,
    val phoneNumber: String? = null,
    val fields: List<FieldEntity>? = null,
    val deviceModel: String? = null,
    val description: String? = null
) : EntityMapper<RatingSpec> {

    /**
     * Null strings become empty strings and a null field list becomes an empty list. For example,
     * an entity with only identifier "A" set yields a model with identifier "A", three empty
     * strings and no fields.
     */
    override fun toModel(): RatingSpec {
        return RatingSpec(
            rating = rating.orZero(),
            identifier = identifier ?: "",
            phoneNumber = phoneNumber ?: "",
            fields = fields?.map { it.toModel() } ?: emptyList(),
            deviceModel = deviceModel ?: "",
            description = description ?: ""
        )
    }

    companion object {
        fun fromModel(model: RatingSpec): RatingSpecEntity {
            return RatingSpecEntity(
                rating = model.rating,
                identifier = model.identifier,
                phoneNumber = model.phoneNumber,
                fields = model.fields.map { FieldEntity.fromModel(it) },
                deviceModel = model.deviceModel,
                description = model.description
            )
        }
    }
}
