/*
 * Holds credit card account figures in remote form and converts them to and from
 * CreditCardInfoEntity. Amounts stay BigDecimal, and every value except the nested point info is
 * copied as is. pointInfo goes through RemoteDescription's own conversions in each direction.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.CreditCardInfoEntity
import java.math.BigDecimal
import json.JsonFieldName

data class RemoteCreditCardInfo(
    val currentBalance: BigDecimal? = null,
    val availableCredit: BigDecimal? = null,
    val minimumPayment: BigDecimal? = null,
    val creditLimit: BigDecimal? = null,
    val outstandingBalance: BigDecimal? = null,
    @field:JsonFieldName("dueDate")
    val dueDateInIso: String? = null,
    @field:JsonFieldName("accountType")
    val creditCardHolderType: String? = null,
    @field:JsonFieldName("pointAvailable")
    val voyagePoint: String? = null,
    @field:JsonFieldName("cardColor")
    val cardColors: List<String>? = null,
    val pointInfo: RemoteDescription? = null,
    @field:JsonFieldName("isChangePin")
    val isChangePinEnable: Boolean? = null
) {

    /**
     * A null pointInfo stays null because the safe call skips RemoteDescription.toEntity.
     */
    fun toEntity(): CreditCardInfoEntity {
        return CreditCardInfoEntity(
            currentBalance = currentBalance,
            availableCredit = availableCredit,
            minimumPayment = minimumPayment,
            creditLimit = creditLimit,
            outstandingBalance = outstandingBalance,
            dueDateInIso = dueDateInIso,
            creditCardHolderType = creditCardHolderType,
            voyagePoint = voyagePoint,
            cardColors = cardColors,
            pointInfo = pointInfo?.toEntity(),
            isChangePinEnable = isChangePinEnable
        )
    }

    companion object {
        /**
         * With a null entity every field becomes null except pointInfo, which is whatever
         * RemoteDescription.fromEntity returns for a null argument.
         */
        fun fromEntity(entity: CreditCardInfoEntity?): RemoteCreditCardInfo {
            return RemoteCreditCardInfo(
                currentBalance = entity?.currentBalance,
                availableCredit = entity?.availableCredit,
                minimumPayment = entity?.minimumPayment,
                creditLimit = entity?.creditLimit,
                outstandingBalance = entity?.outstandingBalance,
                dueDateInIso = entity?.dueDateInIso,
                creditCardHolderType = entity?.creditCardHolderType,
                voyagePoint = entity?.voyagePoint,
                cardColors = entity?.cardColors,
                pointInfo = RemoteDescription.fromEntity(entity?.pointInfo),
                isChangePinEnable = entity?.isChangePinEnable
            )
        }
    }
}
