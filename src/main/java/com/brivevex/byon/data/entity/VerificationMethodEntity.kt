/*
 * Holds a verification method in nullable form and maps it to and from the domain
 * VerificationMethod. toModel fills any missing field with a default, and fromModel copies each
 * field across.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.VerificationMethod
import enums.VerificationType
import mapper.EntityMapper

data class VerificationMethodEntity(

    val type: VerificationType? = null,

    val recipient: String? = null,

    val body: String? = null,

    val referenceId: String? = null

) : EntityMapper<VerificationMethod> {

    /**
     * A null type becomes UNSPECIFIED and each null string becomes an empty string, so the model
     * gets no nulls from this method.
     */
    override fun toModel(): VerificationMethod = VerificationMethod(
        type = type ?: VerificationType.UNSPECIFIED,
        recipient = recipient.orEmpty(),
        body = body.orEmpty(),
        referenceId = referenceId.orEmpty()
    )

    companion object {

        fun fromModel(model: VerificationMethod): VerificationMethodEntity =
            VerificationMethodEntity(
                type = model.type,
                recipient = model.recipient,
                body = model.body,
                referenceId = model.referenceId
            )

    }

}
