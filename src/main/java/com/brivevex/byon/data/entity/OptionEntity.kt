/*
 * Holds option data for the data layer, with every field nullable, and converts it to and from the
 * domain Option. fromModel copies each field across unchanged. toModel fills the gaps: a null text
 * field becomes an empty string, and a null number or flag goes through the orDefault extension.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.Option
import mapper.EntityMapper
import extensions.orDefault

/**
 * Every field defaults to null, so an instance can be built from any subset of fields; only
 * toModel supplies fallbacks.
 */
data class OptionEntity(
    val code: String? = null,
    val title: String? = null,
    val description: String? = null,
    val disclaimer: String? = null,
    val detail: String? = null,
    val score: Double? = null,
    val nextPage: Int? = null,
    val type: String? = null,
    val isAvailable: Boolean? = null,
    val isSelected: Boolean? = null,
    val isNew: Boolean? = null,
    val imageUrl: String? = null
) : EntityMapper<Option> {

    companion object {
        /**
         * Converts [Option] model instance to [OptionEntity]
         */
        fun fromModel(model: Option): OptionEntity {
            // Copies field by field with no defaulting or checks, so values pass through exactly
            // as the model holds them.
            return OptionEntity(
                code = model.code,
                title = model.title,
                description = model.description,
                disclaimer = model.disclaimer,
                detail = model.detail,
                score = model.score,
                nextPage = model.nextPage,
                type = model.type,
                isAvailable = model.isAvailable,
                isSelected = model.isSelected,
                isNew = model.isNew,
                imageUrl = model.imageUrl
            )
        }
    }

    /**
     * Converts [OptionEntity] to [Option] instance
     */
    override fun toModel(): Option {
        // Text fields fall back through the elvis operator, while score, nextPage and the flags go
        // through orDefault. For example, an entity with only code "A" set maps to an Option whose
        // other strings are all empty.
        return Option(
            code = code ?: "",
            title = title ?: "",
            description = description ?: "",
            disclaimer = disclaimer ?: "",
            detail = detail ?: "",
            score = score.orDefault(),
            nextPage = nextPage.orDefault(),
            type = type ?: "",
            isAvailable = isAvailable.orDefault(),
            isSelected = isSelected.orDefault(),
            isNew = isNew.orDefault(),
            imageUrl = imageUrl ?: ""
        )
    }

}
