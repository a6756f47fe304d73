package com.brivevex.byon.remote.model.responses.secondarybonds

import com.brivevex.byon.data.entity.BondsOrderSpecEntity
import com.brivevex.byon.remote.model.RemoteBankAccount
import com.brivevex.byon.remote.model.RemoteDescription
import com.brivevex.byon.remote.model.RemoteLifeGoal
import com.brivevex.byon.remote.model.RemoteStampDutyDetail
import extensions.orDefault
import java.math.BigDecimal
import com.google.gson.annotations.SerializedName

data class ResponseBondsCalculate(
    val calculateId: String? = null,
    val lifeGoal: RemoteLifeGoal? = null,
    @SerializedName("recipients")
    val recipientAccount: RemoteBankAccount? = null,
    @SerializedName("sourceOfFund")
    val sourceAccount: RemoteBankAccount? = null,
    @SerializedName("summaryNotes")
    val descriptions: List<RemoteDescription>? = null,
    val totalAmount: BigDecimal? = null,
    val stampDuty: RemoteStampDutyDetail? = null
) {
    /**
     * A null calculateId becomes an empty one, and null descriptions become an empty list, so
     * the entity never holds null for these. Accounts, life goal and stamp duty may stay null.
     */
    fun toEntity(): BondsOrderSpecEntity {
        return BondsOrderSpecEntity(
            calculateId = calculateId.orEmpty(),
            sourceAccount = sourceAccount?.toEntity(),
            recipientAccount = recipientAccount?.toEntity(),
            lifeGoal = lifeGoal?.toEntity(),
            descriptions = descriptions?.map { it.toEntity() }.orEmpty(),
            stampDutyDetail = stampDuty?.toEntity(),
            totalAmount = totalAmount.orDefault()
        )
    }
}
