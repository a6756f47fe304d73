/*
 * Builds the request body for a rating submission from a RatingSpecEntity, copying the rating, id,
 * device model and description, and reducing each field to its code and title.
 */
package com.brivevex.byon.remote.model.requests.etc

import com.brivevex.byon.data.entity.RatingSpecEntity
import json.JsonFieldName
import verification.VerificationRecipient

data class RequestSubmitRatingAck(
    val rating: Int? = null,
    @JsonFieldName("id")
    val identifier: String? = null,
    val phoneNumber: VerificationRecipient? = null,
    val fields: List<RequestField>? = null,
    val deviceModel: String? = null,
    val description: String? = null,
) {
    companion object {

        /**
         * The phone number is always wrapped in a VerificationRecipient, even when the entity or
         * its number is null, while every other property stays null in that case.
         */
        fun fromEntity(entity: RatingSpecEntity?): RequestSubmitRatingAck {
            return RequestSubmitRatingAck(
                rating = entity?.rating,
                identifier = entity?.identifier,
                phoneNumber = VerificationRecipient(entity?.phoneNumber),
                fields = entity?.fields?.map { RequestField(code = it.code, title = it.title) },
                deviceModel = entity?.deviceModel,
                description = entity?.description
            )
        }
    }

    data class RequestField(
        val code: String? = null,
        val title: String? = null
    )
}
