/*
 * Converts mutual fund transaction capability data between a nullable entity and the
 * MutualFundTransactionCapability domain model. toModel replaces missing values with defaults:
 * orFalse for flags, an empty string for text, orZero for amounts, and BankAccount() for an absent
 * account. fromModel copies each model field back and converts the account through
 * BankAccountEntity.fromModel. After a value passes through toModel, fromModel returns that
 * default instead of the original null.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.BankAccount
import com.brivevex.byon.domain.model.MutualFundTransactionCapability
import mapper.EntityMapper
import extensions.orFalse
import extensions.orZero
import java.math.BigDecimal

/**
 * Every property defaults to null, so an instance can be built with any subset of fields.
 */
data class MutualFundTransactionCapabilityEntity(
    val isAllowPurchase: Boolean? = null,
    val isAllowSell: Boolean? = null,
    val isAllowSwitch: Boolean? = null,
    val isExpired: Boolean? = null,
    val clientId: String? = null,
    val clientCode: String? = null,
    val productRiskProfile: String? = null,
    val minSwitchUnit: BigDecimal? = null,
    val minSellUnit: BigDecimal? = null,
    val switchFee: BigDecimal? = null,
    val sellFee: BigDecimal? = null,
    val minUnitRemaining: BigDecimal? = null,
    val sourceAccount: BankAccountEntity? = null,
) : EntityMapper<MutualFundTransactionCapability> {
    /**
     * For example, an entity with only isAllowSell = true maps to isAllowSell true, clientId ""
     * and sourceAccount BankAccount(), with the other flags taken from orFalse.
     */
    override fun toModel(): MutualFundTransactionCapability {
        return MutualFundTransactionCapability(
            isAllowPurchase = isAllowPurchase.orFalse(),
            isAllowSell = isAllowSell.orFalse(),
            isAllowSwitch = isAllowSwitch.orFalse(),
            isExpired = isExpired.orFalse(),
            clientId = clientId ?: "",
            clientCode = clientCode ?: "",
            productRiskProfile = productRiskProfile ?: "",
            minSwitchUnit = minSwitchUnit.orZero(),
            minSellUnit = minSellUnit.orZero(),
            switchFee = switchFee.orZero(),
            sellFee = sellFee.orZero(),
            minUnitRemaining = minUnitRemaining.orZero(),
            sourceAccount = sourceAccount?.toModel() ?: BankAccount()
        )
    }

    companion object {
        /**
         * Only the source account is converted through another mapper; every other field is
         * assigned as it stands.
         */
        fun fromModel(model: MutualFundTransactionCapability): MutualFundTransactionCapabilityEntity {
            return MutualFundTransactionCapabilityEntity(
                isAllowPurchase = model.isAllowPurchase,
                isAllowSell = model.isAllowSell,
                isAllowSwitch = model.isAllowSwitch,
                isExpired = model.isExpired,
                clientId = model.clientId,
                clientCode = model.clientCode,
                productRiskProfile = model.productRiskProfile,
                minSwitchUnit = model.minSwitchUnit,
                minSellUnit = model.minSellUnit,
                switchFee = model.switchFee,
                sellFee = model.sellFee,
                minUnitRemaining = model.minUnitRemaining,
                sourceAccount = BankAccountEntity.fromModel(model.sourceAccount)
            )
        }
    }
}
