/*
 * Builds a recipient domiciles request from a TransactionActorProfileEntity, sending the account
 * full name and the profile's category option as a nested object. The outer fromEntity delegates
 * to RequestCategory.fromEntity, so category is never null here. When the entity or its category
 * is null, the nested object still exists with code, title and description all null.
 */
package com.brivevex.byon.remote.model.requests.parameter

import com.brivevex.byon.data.entity.OptionEntity
import com.brivevex.byon.data.entity.TransactionActorProfileEntity
import com.google.gson.annotations.SerializedName

data class RequestRecipientDomiciles(
        @field:SerializedName("accountFullname")
        val fullName: String? = null,

        val category: RequestCategory? = null
) {
    data class RequestCategory(
            val code: String? = null,

            @field:SerializedName(value = "value")
            val title: String? = null,

            val description: String? = null
    ) {
        companion object {
            fun fromEntity(entity: OptionEntity?): RequestCategory {
                val code = entity?.code
                val title = entity?.title
                val description = entity?.description
                return RequestCategory(code, title, description)
            }
        }

        override fun toString(): String =
                "RequestCategory(code=$code, title=$title, description=$description)"
    }

    companion object {
        fun fromEntity(entity: TransactionActorProfileEntity?): RequestRecipientDomiciles {
            val accountFullname = entity?.accountFullname
            val category = RequestCategory.fromEntity(entity?.category)
            return RequestRecipientDomiciles(accountFullname, category)
        }
    }

    override fun toString(): String =
            "RequestRecipientDomiciles(fullName=$fullName, category=$category)"
}
