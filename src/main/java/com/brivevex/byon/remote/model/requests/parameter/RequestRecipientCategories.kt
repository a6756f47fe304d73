package com.brivevex.byon.remote.model.requests.parameter

import com.brivevex.byon.data.entity.TransactionActorProfileEntity
import com.google.gson.annotations.SerializedName as b_2

/**
 * Plain class, not data: there is no generated equals, hashCode, copy or field-listing toString.
 */
class RequestRecipientCategories(
        @field:b_2("accountFullname")
        val fullName: String? = null
) {
    companion object {
        fun fromEntity(entity: TransactionActorProfileEntity?): RequestRecipientCategories {
            val accountFullname = entity?.accountFullname
            return RequestRecipientCategories(accountFullname)
        }
    }
}
