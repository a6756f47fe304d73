/*
 * Carries a tenor option in a request: fromEntity copies code, type and title from an
 * OptionEntity, and Gson writes title under the key value.
 */
package com.brivevex.byon.remote.model.requests.account.timedeposit.loan

import com.brivevex.byon.data.entity.OptionEntity
import com.google.gson.annotations.SerializedName

/**
 * [RequestTenor] data transfer object untuk tenor TDLA
 */
data class RequestTenor(
        val code: String? = null,
        val type: String? = null,
        @SerializedName("value")
        val title: String? = null
) {

    companion object {

        /**
         * With a null entity this still returns a RequestTenor, with all three fields null.
         */
        fun fromEntity(entity: OptionEntity?): RequestTenor {
            return RequestTenor(
                    code = entity?.code,
                    type = entity?.type,
                    title = entity?.title
            )
        }
    }
}
