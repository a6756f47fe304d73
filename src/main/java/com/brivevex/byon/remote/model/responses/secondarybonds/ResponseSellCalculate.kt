/*
 * Carries the sell-bond calculation reply read from JSON and maps it to a BondsRedeemSpecEntity
 * through toEntity. Every field may be null, and the JSON keys source, sourceOfFund, summaryNotes
 * and stampDuty fill differently named properties.
 */
package com.brivevex.byon.remote.model.responses.secondarybonds

import com.brivevex.byon.data.entity.BondsRedeemSpecEntity
import com.brivevex.byon.remote.model.RemoteBankAccount
import com.brivevex.byon.remote.model.RemoteDescription
import com.brivevex.byon.remote.model.RemoteInvestmentProduct
import com.brivevex.byon.remote.model.RemoteStampDutyDetail
import java.math.BigDecimal
import com.google.gson.annotations.SerializedName
import decimals.DecimalDefaults

/**
 * Hold calculate sell bonds
 */
data class ResponseSellCalculate(
    val calculateId: String? = null,
    @SerializedName("source") val sourceAccount: RemoteInvestmentProduct? = null,
    @SerializedName("sourceOfFund") val recipientAccount: RemoteBankAccount? = null,
    @SerializedName("summaryNotes") val descriptions: List<RemoteDescription>? = null,
    val totalAmount: BigDecimal? = null,
    @SerializedName("stampDuty") val stampDutyDetail: RemoteStampDutyDetail? = null
) {
    /**
     * Nested objects convert through their own toEntity and may stay null; a missing descriptions
     * list becomes empty, a missing calculateId becomes an empty string, and totalAmount goes
     * through DecimalDefaults.orZero.
     */
    fun toEntity(): BondsRedeemSpecEntity =
        BondsRedeemSpecEntity(
            sourceAccount = sourceAccount?.toEntity(),
            recipientAccount = recipientAccount?.toEntity(),
            descriptions = descriptions?.map { it.toEntity() }.orEmpty(),
            totalAmount = DecimalDefaults.orZero(totalAmount),
            calculateId = calculateId.orEmpty(),
            stampDutyDetail = stampDutyDetail?.toEntity()
        )
}
