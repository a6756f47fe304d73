/*
 * Carries a recipient's account full name, taken from a TransactionActorProfileEntity, for a
 * recipient categories request. It is sent under the JSON key accountFullname even though the
 * Kotlin property is fullName.
 */
package com.brivevex.byon.remote.model.requests.parameter

import com.brivevex.byon.data.entity.TransactionActorProfileEntity
import com.google.gson.annotations.SerializedName

class RequestRecipientCategories(
        @field:SerializedName("accountFullname")
        val fullName: String? = null
) {
    companion object {
        fun fromEntity(entity: TransactionActorProfileEntity?): RequestRecipientCategories {
            val accountFullname = entity?.accountFullname
            return RequestRecipientCategories(accountFullname)
        }
    }
}
