/*
 * Converts credit card data between a nullable entity and the CreditCardInfo domain model. toModel
 * gives every missing field a default so the model never holds a null, and fromModel copies the
 * model's values back, wrapping pointInfo in a DescriptionEntity.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.CreditCardInfo
import com.brivevex.byon.domain.model.Description
import java.math.BigDecimal
import mapper.EntityMapper
import decimals.DecimalDefaults.orFalse
import decimals.DecimalDefaults.orZero

/**
 * Every field defaults to null, so a partly filled source can still build an instance; nulls are
 * resolved only when toModel runs.
 */
data class CreditCardInfoEntity(
    val currentBalance: BigDecimal? = null,
    val availableCredit: BigDecimal? = null,
    val minimumPayment: BigDecimal? = null,
    val creditLimit: BigDecimal? = null,
    val outstandingBalance: BigDecimal? = null,
    val dueDateInIso: String? = null,
    val creditCardHolderType: String? = null,
    val voyagePoint: String? = null,
    val cardColors: List<String>? = null,
    val pointInfo: DescriptionEntity? = null,
    val isChangePinEnable: Boolean? = null
) : EntityMapper<CreditCardInfo> {

    override fun toModel(): CreditCardInfo {
        // Arguments are positional, so their order must match the CreditCardInfo constructor. Five
        // BigDecimals and three Strings sit side by side, so a swap would still compile but mix up
        // the values.
        return CreditCardInfo(
            orZero(currentBalance),
            orZero(availableCredit),
            orZero(minimumPayment),
            orZero(creditLimit),
            orZero(outstandingBalance),
            dueDateInIso.orEmpty(),
            creditCardHolderType.orEmpty(),
            voyagePoint.orEmpty(),
            cardColors ?: emptyList(),
            pointInfo?.toModel() ?: Description(),
            orFalse(isChangePinEnable)
        )
    }

    companion object {

        fun fromModel(model: CreditCardInfo): CreditCardInfoEntity {
            return CreditCardInfoEntity(
                model.currentBalance,
                model.availableCredit,
                model.minimumPayment,
                model.creditLimit,
                model.outstandingBalance,
                model.dueDateInIso,
                model.creditCardHolderType,
                model.voyagePoint,
                model.cardColors,
                DescriptionEntity.fromModel(model.pointInfo),
                model.isChangePinEnable
            )
        }
    }
}
