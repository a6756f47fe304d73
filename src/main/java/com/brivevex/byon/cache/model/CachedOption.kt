/*
 * Converts an option between its cached form and OptionEntity in both directions, copying the same
 * eight fields one to one.
 */
package com.brivevex.byon.cache.model

import com.brivevex.byon.data.entity.OptionEntity
import mapper.ToEntity

data class CachedOption(

    val code: String? = null,

    val title: String? = null,

    val description: String? = null,

    val disclaimer: String? = null,

    val detail: String? = null,

    val score: Double? = null,

    val nextPage: Int? = null,

    val type: String? = null

) : ToEntity<OptionEntity?> {

    /**
     * Arguments are passed by position, so their order must match OptionEntity's constructor
     * parameters; swapping two String parameters there would still compile but put values in the
     * wrong fields.
     */
    override fun toEntity(): OptionEntity {
        return OptionEntity(
            code,
            title,
            description,
            disclaimer,
            detail,
            score,
            nextPage,
            type
        )
    }

    companion object {
        /**
         * A null entity gives a CachedOption with all eight fields null instead of throwing.
         */
        fun fromEntity(entity: OptionEntity?): CachedOption {
            return CachedOption(
                entity?.code,
                entity?.title,
                entity?.description,
                entity?.disclaimer,
                entity?.detail,
                entity?.score,
                entity?.nextPage,
                entity?.type
            )
        }
    }

}
