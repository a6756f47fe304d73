/*
 * Maps a type and name pair between the nullable entity and DocumentTaskList. toModel turns each
 * null into an empty string, and fromModel copies both values back.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.DocumentTaskList
import mapper.EntityMapper

data class DocumentTaskListEntity(
    val type: String? = null,
    val name: String? = null
) : EntityMapper<DocumentTaskList> {
    override fun toModel() = DocumentTaskList(
        type.orEmpty(),
        name.orEmpty()
    )

    companion object {
        fun fromModel(model: DocumentTaskList): DocumentTaskListEntity {
            return DocumentTaskListEntity(model.type, model.name)
        }
    }
}
