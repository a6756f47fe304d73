/*
 * Carries the sell-bond summary reply and maps it to the same BondsRedeemSpecEntity type that the
 * calculation reply fills. Its JSON keys source, sourceOfFund and summaryNotes are renamed as in
 * the calculation reply. It adds prebook, tips, a stamp-duty transaction and a countdown instead
 * of a calculation id and stamp-duty detail.
 */
package com.brivevex.byon.remote.model.responses.secondarybonds

import com.brivevex.byon.data.entity.BondsRedeemSpecEntity
import com.brivevex.byon.remote.model.RemoteBankAccount
import com.brivevex.byon.remote.model.RemoteBondsPrebook
import com.brivevex.byon.remote.model.RemoteDescription
import com.brivevex.byon.remote.model.RemoteInvestmentProduct
import com.brivevex.byon.remote.model.RemoteStampDutyTransaction
import com.brivevex.byon.remote.model.RemoteTips
import java.math.BigDecimal
import com.google.gson.annotations.SerializedName
import decimals.DecimalDefaults

/**
 * Hold summary sell bonds
 */
data class ResponseSellSummary(
    val prebook: RemoteBondsPrebook? = null,
    @SerializedName("source") val sourceAccount: RemoteInvestmentProduct? = null,
    @SerializedName("sourceOfFund") val recipientAccount: RemoteBankAccount? = null,
    @SerializedName("summaryNotes") val descriptions: List<RemoteDescription>? = null,
    val totalAmount: BigDecimal? = null,
    val stampDutyTransaction: RemoteStampDutyTransaction? = null,
    val tips: RemoteTips? = null,
    val countDownInSecond: Int? = null
) {
    /**
     * The total is passed positionally, before the named arguments, as Kotlin requires. Nested
     * objects map through their own toEntity or stay null. A null descriptions list becomes empty,
     * and the Int countdown also goes through DecimalDefaults.orZero. No calculateId or
     * stampDutyDetail is set here, so the entity keeps its own values for those.
     */
    fun toEntity(): BondsRedeemSpecEntity =
        BondsRedeemSpecEntity(
            // the summary total goes into the entity's first amount slot
            DecimalDefaults.orZero(totalAmount),
            prebook = prebook?.toEntity(),
            sourceAccount = sourceAccount?.toEntity(),
            recipientAccount = recipientAccount?.toEntity(),
            descriptions = descriptions?.map { it.toEntity() }.orEmpty(),
            stampDutyTransaction = stampDutyTransaction?.toEntity(),
            tips = tips?.toEntity(),
            countDownInSecond = DecimalDefaults.orZero(countDownInSecond)
        )
}
