/*
 * Converts a titled group of sections between its network form and GroupSectionEntity. Each nested
 * item goes through RemoteSectionContent's own conversion, and the list keeps its order.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.GroupSectionEntity

data class RemoteGroupSection(
    val title : String? = null,
    val sections : List<RemoteSectionContent>? = null
) {
    fun toEntity(): GroupSectionEntity {
        return GroupSectionEntity(
            title = title,
            sections = sections?.map { it.toEntity() }
        )
    }

    companion object {
        fun fromEntity(source: GroupSectionEntity?): RemoteGroupSection {
            return RemoteGroupSection(
                title = source?.title,
                sections = source?.sections?.map { RemoteSectionContent.fromEntity(it) }
            )
        }
    }
}
