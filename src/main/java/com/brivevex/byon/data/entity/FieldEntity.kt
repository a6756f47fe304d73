/*
 * Maps a form field between its nullable entity shape and the Field model, passing nested
 * concatenation, validation and description data through their own entity mappers. toModel
 * substitutes empty strings, false flags, default Concatenation and Validation objects and an
 * empty list for absent values. fromModel goes the other way, copying each model value
 * positionally.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.Concatenation
import com.brivevex.byon.domain.model.Field
import com.brivevex.byon.domain.model.Validation
import mapper.EntityMapper
import extensions.orFalse

data class FieldEntity(
    val code: String? = null,
    val title: String? = null,
    val subtitle: String? = null,
    val value: String? = null,
    val placeholder: String? = null,
    val keyboardType: String? = null,
    val concatenation: ConcatenationEntity? = null,
    val validation: ValidationEntity? = null,
    val descriptions: List<DescriptionEntity>? = null,
    val isCopyPasteDisable: Boolean? = null,
    val isResetDataOnError: Boolean? = null
) : EntityMapper<Field> {

    override fun toModel(): Field = Field(
        code.orEmpty(),
        title.orEmpty(),
        subtitle.orEmpty(),
        value.orEmpty(),
        placeholder.orEmpty(),
        keyboardType.orEmpty(),
        concatenation?.toModel() ?: Concatenation(),
        validation?.toModel() ?: Validation(),
        descriptions?.map { it.toModel() } ?: emptyList(),
        isCopyPasteDisable.orFalse(),
        isResetDataOnError.orFalse()
    )

    companion object {
        // Arguments are positional, so their order must match the constructor's parameters;
        // swapping two String values such as title and subtitle would still compile but silently
        // exchange them.
        fun fromModel(model: Field): FieldEntity = FieldEntity(
            model.code,
            model.title,
            model.subtitle,
            model.value,
            model.placeholder,
            model.keyboardType,
            ConcatenationEntity.fromModel(model.concatenation),
            ValidationEntity.fromModel(model.validation),
            model.descriptions.map { DescriptionEntity.fromModel(it) },
            model.isCopyPasteDisable,
            model.isResetDataOnError
        )
    }
}
