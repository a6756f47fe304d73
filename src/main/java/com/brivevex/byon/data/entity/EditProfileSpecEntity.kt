/*
 * Converts between an edit-profile record whose fields may be null and the EditProfileSpec domain
 * model. toModel turns each null string into an empty one, and fromModel copies the model's four
 * values back as they are.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.EditProfileSpec
import mapper.EntityMapper

data class EditProfileSpecEntity(

    val referenceNumber: String? = null,

    val nickname: String? = null,

    val username: String? = null,

    val emailStatement: String? = null

) : EntityMapper<EditProfileSpec> {

    /**
     * Each null becomes "", so a round trip through fromModel returns "" rather than null for
     * fields that were missing.
     */
    override fun toModel(): EditProfileSpec {
        return EditProfileSpec(
            referenceNumber = this.referenceNumber.orEmpty(),
            nickname = this.nickname.orEmpty(),
            username = this.username.orEmpty(),
            emailStatement = this.emailStatement.orEmpty()
        )

    }

    companion object {
        fun fromModel(model: EditProfileSpec): EditProfileSpecEntity {
            return EditProfileSpecEntity(
                referenceNumber = model.referenceNumber,
                nickname = model.nickname,
                username = model.username,
                emailStatement = model.emailStatement
            )
        }
    }
}
