/*
 * Converts between a package choice sent to the server and BancassurancePackageEntity. It maps
 * productCode to packageId and carries the cover duration in months both ways.
 */
package com.brivevex.byon.remote.model.requests.bancassurance

import com.brivevex.byon.data.entity.BancassurancePackageEntity
import com.google.gson.annotations.SerializedName

data class RequestBancassuranceQuestions(
    val productCode: String? = null,
    @SerializedName("coverDuration")
    val coverDurationInMonth: Int? = null
) {
    /**
     * The month count is serialized as coverDuration even though the property and entity name it
     * coverDurationInMonth.
     */
    fun toEntity() = BancassurancePackageEntity(packageId = productCode, coverDurationInMonth = coverDurationInMonth )

    companion object {
        // A null entity yields a request with both fields null.
        fun fromEntity(entity: BancassurancePackageEntity?): RequestBancassuranceQuestions {
            return RequestBancassuranceQuestions(
                productCode = entity?.packageId,
                coverDurationInMonth = entity?.coverDurationInMonth
            )
        }
    }
}
