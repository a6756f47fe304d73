/*
 * Wraps a bond's security id from an SbnRetailEntity in a request body under the JSON key "secId".
 * A null entity leaves the field null.
 */
package com.brivevex.byon.remote.model.requests.primarybonds.earlyredeem

import com.brivevex.byon.data.entity.SbnRetailEntity
import com.google.gson.annotations.SerializedName

data class RequestProductDetail(
        @SerializedName("secId")
        val securityId: String? = null
) {
    companion object {
        fun fromEntity(entity: SbnRetailEntity?): RequestProductDetail {
            return RequestProductDetail(
                    securityId = entity?.securityId
            )
        }
    }
}
