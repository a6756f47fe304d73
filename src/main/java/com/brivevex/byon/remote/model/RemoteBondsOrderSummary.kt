/*
 * Converts a bonds order summary between its remote form and a BondsOrderSpecEntity, handing each
 * nested object to its own toEntity or fromEntity. The source account, recipient account and
 * descriptions use different wire names through JsonFieldName. Going to the entity replaces
 * missing scalars and lists with defaults. Coming back from the entity keeps nulls as they are.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.BondsOrderSpecEntity
import java.math.BigDecimal
import json.JsonFieldName
import extensions.orZero

data class RemoteBondsOrderSummary(
    val calculateId: String? = null,
    val prebook: RemoteBondsPrebook? = null,
    @field:JsonFieldName("sourceOfFund") val sourceAccount: RemoteBankAccount? = null,
    @field:JsonFieldName("recipients") val recipientAccount: RemoteBankAccount? = null,
    val lifeGoal: RemoteLifeGoal? = null,
    @field:JsonFieldName("summaryNotes") val descriptions: List<RemoteDescription>? = null,
    val totalAmount: BigDecimal? = null,
    val stampDutyTransaction: RemoteStampDutyTransaction? = null,
    val tips: RemoteTips? = null,
    val countDownInSecond: Int? = null
) {

    /**
     * A null calculateId becomes an empty string and a null descriptions list becomes an empty
     * list. totalAmount is stored as the entity's amount, and both numbers pass through orZero.
     */
    fun toEntity() = BondsOrderSpecEntity(
        calculateId = calculateId.orEmpty(),
        amount = totalAmount.orZero(),
        prebook = prebook?.toEntity(),
        recipientAccount = recipientAccount?.toEntity(),
        sourceAccount = sourceAccount?.toEntity(),
        lifeGoal = lifeGoal?.toEntity(),
        descriptions = descriptions?.map { it.toEntity() }.orEmpty(),
        stampDutyTransaction = stampDutyTransaction?.toEntity(),
        tips = tips?.toEntity(),
        countDownInSecond = countDownInSecond.orZero()
    )

    companion object {
        // When entity is null, each nested fromEntity call receives null. A null descriptions list
        // stays null here instead of becoming empty.
        fun fromEntity(entity: BondsOrderSpecEntity?) = RemoteBondsOrderSummary(
            calculateId = entity?.calculateId,
            prebook = RemoteBondsPrebook.fromEntity(entity?.prebook),
            sourceAccount = RemoteBankAccount.fromEntity(entity?.sourceAccount),
            recipientAccount = RemoteBankAccount.fromEntity(entity?.recipientAccount),
            lifeGoal = RemoteLifeGoal.fromEntity(entity?.lifeGoal),
            descriptions = entity?.descriptions?.map { RemoteDescription.fromEntity(it) },
            totalAmount = entity?.amount,
            stampDutyTransaction = RemoteStampDutyTransaction.fromEntity(entity?.stampDutyTransaction),
            tips = RemoteTips.fromEntity(entity?.tips),
            countDownInSecond = entity?.countDownInSecond
        )
    }
}
