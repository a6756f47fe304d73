/*
 * Converts an info block of a title and description lines to AdditionalInfo and back.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.AdditionalInfo
import mapper.EntityMapper

/**
 * Additional Info Entity
 */

data class AdditionalInfoEntity(
    val title: String? = null,
    val descriptions: List<String>? = null,
) : EntityMapper<AdditionalInfo> {

    /**
     * A null title becomes "" and a null list becomes an empty list, while an existing list passes
     * through as is.
     */
    override fun toModel(): AdditionalInfo = AdditionalInfo(
        title.orEmpty(),
        descriptions.orEmpty(),
    )

    companion object {

        fun fromModel(model: AdditionalInfo) = AdditionalInfoEntity(
            title = model.title,
            descriptions = model.descriptions,
        )

    }
}
