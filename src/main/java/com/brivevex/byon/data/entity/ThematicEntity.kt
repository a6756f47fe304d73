/*
 * Maps themed display data between ThematicEntity and the Thematic model: toModel replaces each
 * null with an empty string, false or an empty list, and fromModel copies the fields back,
 * converting templates through OptionEntity.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.Thematic
import mapper.EntityMapper

data class ThematicEntity(
        val title: String? = null,
        val isNew: Boolean? = null,
        val backgroundColors: List<String>? = null,
        val fontColor: String? = null,
        val imageUrl: String? = null,
        val description: String? = null,
        val value: String? = null,
        val note: String? = null,
        val templates: List<OptionEntity>? = null
) : EntityMapper<Thematic>{

    override fun toModel(): Thematic {
        // Six String arguments sit side by side, so their order must match Thematic's constructor
        // exactly; a mismatch compiles and swaps values.
        return Thematic(
                title ?: "",
                isNew ?: false,
                backgroundColors ?: emptyList(),
                fontColor ?: "",
                imageUrl ?: "",
                description ?: "",
                value ?: "",
                note ?: "",
                templates?.map { it.toModel() } ?: emptyList()
        )
    }

    companion object{
        fun fromModel(model: Thematic): ThematicEntity {
            // backgroundColors is passed on as the same list, while templates is rebuilt element
            // by element.
            return ThematicEntity(
                    model.title,
                    model.isNew,
                    model.backgroundColors,
                    model.fontColor,
                    model.imageUrl,
                    model.description,
                    model.value,
                    model.note,
                    model.templates.map { OptionEntity.fromModel(it) }
            )
        }
    }
}
