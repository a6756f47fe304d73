/*
 * Converts a profile-edit request between this nullable remote form and EditProfileSpecEntity,
 * copying the four string fields one to one.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.EditProfileSpecEntity

data class RemoteEditProfileSpec(
    val referenceNumber: String? = null,
    val nickname: String? = null,
    val username: String? = null,
    val emailStatement: String? = null
) {
    companion object {
        /**
         * A null entity gives an instance whose four fields are all null.
         */
        fun fromEntity(entity: EditProfileSpecEntity?) =
            RemoteEditProfileSpec(
                referenceNumber = entity?.referenceNumber,
                nickname = entity?.nickname,
                username = entity?.username,
                emailStatement = entity?.emailStatement
            )
    }

    /**
     * Each null field becomes an empty string, so converting back gives empty strings rather than
     * nulls.
     */
    fun toEntity() = EditProfileSpecEntity(
        referenceNumber = referenceNumber.orEmpty(),
        nickname = nickname.orEmpty(),
        username = username.orEmpty(),
        emailStatement = emailStatement.orEmpty()
    )
}
