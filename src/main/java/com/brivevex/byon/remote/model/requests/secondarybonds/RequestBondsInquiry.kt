/*
 * Request body for a bonds inquiry, copied from a BondsInquiryEntity and serialized with Gson.
 * Several properties carry SerializedName, so their JSON keys differ from the Kotlin names:
 * startTimeInTime24 is written as startTime and netAssetValueAmount as navAmount.
 */
package com.brivevex.byon.remote.model.requests.secondarybonds

import com.brivevex.byon.data.entity.BondsInquiryEntity
import java.math.BigDecimal
import com.google.gson.annotations.SerializedName

data class RequestBondsInquiry(
    val productCurrency: String? = null,
    @SerializedName("startTime")
    val startTimeInTime24: String? = null,
    @SerializedName("endTime")
    val endTimeInTime24: String? = null,
    val productCode: String? = null,
    @SerializedName("productAccountNo")
    val productAccountNumber: String? = null,
    @SerializedName("securityNo")
    val securityNumber: String? = null,
    @SerializedName("navAmount")
    val netAssetValueAmount: BigDecimal? = null
) {
    companion object {
        /**
         * Arguments are passed by position, so they must follow the constructor order; a null
         * entity gives a request whose fields are all null.
         */
        fun fromEntity(entity: BondsInquiryEntity?): RequestBondsInquiry {
            return RequestBondsInquiry(
                entity?.productCurrency,
                entity?.startTimeInTime24,
                entity?.endTimeInTime24,
                entity?.productCode,
                entity?.productAccountNumber,
                entity?.securityNumber,
                entity?.netAssetValueAmount
            )
        }
    }
}
