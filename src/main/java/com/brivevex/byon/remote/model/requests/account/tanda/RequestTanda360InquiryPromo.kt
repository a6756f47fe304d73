/*
 * Builds the Tanda 360 promo inquiry request, which holds only the code taken from a
 * PromoCodeEntity.
 */
package com.brivevex.byon.remote.model.requests.account.tanda

import com.brivevex.byon.data.entity.PromoCodeEntity
import json.JsonFieldName

data class RequestTanda360InquiryPromo(

    @JsonFieldName("promoCode")
    val code: String? = null

) {
    companion object {

        /**
         * Instance static method to create new RequestTanda360InquiryPromo
         */
        fun fromEntity(entity: PromoCodeEntity?): RequestTanda360InquiryPromo {
            // A null entity gives a request with a null code instead of an error.
            return RequestTanda360InquiryPromo(
                code = entity?.code
            )
        }
    }
}
