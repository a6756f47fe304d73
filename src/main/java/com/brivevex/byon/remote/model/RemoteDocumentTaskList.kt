/*
 * Converts a task list entry, made of a type and a name, to and from DocumentTaskListEntity.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.DocumentTaskListEntity

data class RemoteDocumentTaskList(
    val type: String? = null,
    val name: String? = null
) {
    fun toEntity(): DocumentTaskListEntity {
        return DocumentTaskListEntity(
            type = type,
            name = name,
        )
    }

    companion object {
        /**
         * A null entity produces an instance whose type and name are both null.
         */
        fun fromEntity(entity: DocumentTaskListEntity?): RemoteDocumentTaskList {
            return RemoteDocumentTaskList(
                type = entity?.type,
                name = entity?.name
            )
        }
    }
}
