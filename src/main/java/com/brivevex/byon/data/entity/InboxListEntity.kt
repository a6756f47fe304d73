/*
 * Maps a nullable list of inbox records plus pagination to the InboxList model and back. Each
 * element goes through InboxEntity, and the pagination goes through PaginationEntity.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.InboxList
import com.brivevex.byon.domain.model.Pagination
import mapper.EntityMapper

data class InboxListEntity(
    val inbox: List<InboxEntity>? = null,
    val pagination: PaginationEntity? = null
) : EntityMapper<InboxList> {
    /**
     * A null list becomes an empty list, and null pagination becomes a default Pagination().
     */
    override fun toModel(): InboxList {
        return InboxList(
            inbox?.map(InboxEntity::toModel).orEmpty(),
            pagination?.toModel() ?: Pagination()
        )
    }

    companion object {
        fun fromModel(model: InboxList) = with(model) {
            InboxListEntity(
                inbox = inbox.map(InboxEntity.Companion::fromModel),
                pagination = PaginationEntity.fromModel(pagination)
            )
        }
    }
}
