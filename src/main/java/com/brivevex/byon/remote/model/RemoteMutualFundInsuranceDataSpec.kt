/*
 * Converts mutual fund insurance request parameters between this remote model and
 * MutualFundInsuranceDataSpecEntity by copying each field one to one. Gson uses the remote model
 * for JSON. fromEntity accepts a null entity and returns an instance with every field null.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.MutualFundInsuranceDataSpecEntity
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class RemoteMutualFundInsuranceDataSpec(
    val productCode: String? = null,
    val productId: Int? = null,
    @field:SerializedName("startDate")
    val startDateInIso: String? = null,
    val tenor: Int? = null,
    val subscriptionType: String? = null,
    val totalAmount: BigDecimal? = null,
    val isEligibleInsurance: Boolean? = null,
    val maximumDebetInMonth: Int? = null
) {
    /**
     * No field is validated or defaulted, so nulls from the JSON reach the entity as nulls.
     */
    fun toEntity(): MutualFundInsuranceDataSpecEntity = MutualFundInsuranceDataSpecEntity(
        productCode = productCode,
        productId = productId,
        startDateInIso = startDateInIso,
        tenor = tenor,
        subscriptionType = subscriptionType,
        totalAmount = totalAmount,
        isEligibleInsurance = isEligibleInsurance,
        maximumDebetInMonth = maximumDebetInMonth
    )

    companion object {
        fun fromEntity(entity: MutualFundInsuranceDataSpecEntity?): RemoteMutualFundInsuranceDataSpec = RemoteMutualFundInsuranceDataSpec(
            productCode = entity?.productCode,
            productId = entity?.productId,
            startDateInIso = entity?.startDateInIso,
            tenor = entity?.tenor,
            subscriptionType = entity?.subscriptionType,
            totalAmount = entity?.totalAmount,
            isEligibleInsurance = entity?.isEligibleInsurance,
            maximumDebetInMonth = entity?.maximumDebetInMonth
        )
    }
}
