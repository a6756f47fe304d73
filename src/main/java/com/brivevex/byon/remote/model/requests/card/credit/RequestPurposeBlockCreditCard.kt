/*
 * Maps a chosen option entity to a block-reason request, and Gson writes the title under the JSON
 * key "value".
 */
package com.brivevex.byon.remote.model.requests.card.credit

import com.brivevex.byon.data.entity.OptionEntity
import com.google.gson.annotations.SerializedName

data class RequestPurposeBlockCreditCard(
    val code: String? = null,
    @SerializedName("value") val title: String? = null
) {
    companion object {
        /**
         * A null entity gives a request with both fields null.
         */
        fun fromEntity(entity: OptionEntity?): RequestPurposeBlockCreditCard =
            RequestPurposeBlockCreditCard(
                code = entity?.code,
                title = entity?.title
            )
    }
}
