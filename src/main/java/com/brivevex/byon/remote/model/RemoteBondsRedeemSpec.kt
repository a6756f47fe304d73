/*
 * Converts a bond redemption request between its Gson wire form and BondsRedeemSpecEntity in both
 * directions, handing each nested model to that model's own fromEntity or toEntity.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.BondsRedeemSpecEntity
import java.math.BigDecimal
import com.google.gson.annotations.SerializedName

data class RemoteBondsRedeemSpec(
    val amount: BigDecimal? = null,
    val capability: RemoteBondsTransactionCapability? = null,
    val transaction: RemoteBondsTransaction? = null,
    val prebook: RemoteBondsPrebook? = null,
    @SerializedName("source") val sourceAccount: RemoteInvestmentProduct? = null,
    @SerializedName("sourceOfFund") val recipientAccount: RemoteBankAccount? = null,
    val onlineSessionId: String? = null
) {

    companion object {
        /**
         * A null entity is accepted: amount and onlineSessionId become null, while each nested
         * fromEntity still runs and receives null.
         */
        fun fromEntity(entity: BondsRedeemSpecEntity?): RemoteBondsRedeemSpec =
            RemoteBondsRedeemSpec(
                amount = entity?.amount,
                capability = RemoteBondsTransactionCapability.fromEntity(entity?.capability),
                transaction = RemoteBondsTransaction.fromEntity(entity?.transaction),
                prebook = RemoteBondsPrebook.fromEntity(entity?.prebook),
                sourceAccount = RemoteInvestmentProduct.fromEntity(entity?.sourceAccount),
                recipientAccount = RemoteBankAccount.fromEntity(entity?.recipientAccount),
                onlineSessionId = entity?.onlineSessionId
            )
    }

    /**
     * Safe calls keep a missing nested model as null in the entity instead of calling its
     * toEntity.
     */
    fun toEntity() = BondsRedeemSpecEntity(
        amount = amount,
        capability = capability?.toEntity(),
        transaction = transaction?.toEntity(),
        prebook = prebook?.toEntity(),
        sourceAccount = sourceAccount?.toEntity(),
        recipientAccount = recipientAccount?.toEntity(),
        onlineSessionId = onlineSessionId
    )
}
