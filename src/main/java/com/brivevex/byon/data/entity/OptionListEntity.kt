/*
 * Carries a titled list of options for the data layer and converts it to and from OptionList,
 * leaving each element's mapping to OptionEntity.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.OptionList
import mapper.EntityMapper

data class OptionListEntity(
    val title: String? = null,
    val options: List<OptionEntity>? = null
) : EntityMapper<OptionList> {

    companion object {
        /**
         * Converts [OptionList] model instance to [OptionListEntity]
         */
        fun fromModel(model: OptionList): OptionListEntity {
            // Maps options one by one in their original order; an empty model list gives an empty
            // entity list.
            return OptionListEntity(
                title = model.title,
                options = model.options.map { option -> OptionEntity.fromModel(option) }
            )
        }
    }

    /**
     * Converts [OptionListEntity] to [OptionList] instance
     */
    override fun toModel(): OptionList {
        // A null options list becomes an empty list and a null title becomes an empty string, so
        // OptionListEntity() maps to an untitled, empty OptionList.
        return OptionList(
            title = title ?: "",
            options = options?.map { option -> option.toModel() }.orEmpty()
        )
    }

}
