/*
 * Converts a section's list of options between the remote response and SectionContentEntity,
 * mapping each option through RemoteOption in both directions.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.OptionEntity
import com.brivevex.byon.data.entity.SectionContentEntity

/**
 * Response object of section content holding its list of options
 */
data class RemoteSectionContent(
    val contents: List<RemoteOption>? = null
) {
    fun toEntity(): SectionContentEntity {
        return SectionContentEntity(
            contents = contents?.map { it.toEntity() }
        )
    }

    companion object {
        /**
         * A null entity or null contents gives contents = null, not an empty list; an empty list
         * stays empty.
         */
        fun fromEntity(
            entity: SectionContentEntity?
        ): RemoteSectionContent {
            return RemoteSectionContent(
                contents = entity?.contents?.map { option: OptionEntity -> RemoteOption.fromEntity(option) }
            )
        }
    }
}
