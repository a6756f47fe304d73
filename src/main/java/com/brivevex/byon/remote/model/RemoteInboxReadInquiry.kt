/*
 * Carries only an inbox item's identifier, serialized under the JSON key id, and converts it to
 * and from InboxEntity.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.InboxEntity
import com.google.gson.annotations.SerializedName

class RemoteInboxReadInquiry(
    @SerializedName("id")
    val identifier: String? = null
) {

    /**
     * Only the identifier is passed, so any other InboxEntity properties keep their constructor
     * defaults.
     */
    fun toEntity(): InboxEntity {
        return InboxEntity(
            identifier = identifier
        )
    }

    companion object {

        /**
         * A null entity yields a null identifier, not an empty string.
         */
        fun fromEntity(entity: InboxEntity?): RemoteInboxReadInquiry {
            return RemoteInboxReadInquiry(
                identifier = entity?.identifier
            )
        }
    }
}
