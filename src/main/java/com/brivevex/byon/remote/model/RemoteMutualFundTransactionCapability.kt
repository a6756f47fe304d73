/*
 * Converts a mutual fund transaction capability between its remote JSON model and its stored
 * entity by copying each field by name. The conversion runs both ways: toEntity builds the entity
 * from this model, and the companion's fromEntity rebuilds a model from an entity that may be
 * null. Both directions pass the nested bank account through that type's own converters.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.MutualFundTransactionCapabilityEntity
import com.brivevex.byon.remote.adapter.StringToBigDecimalTypeAdapter
import java.math.BigDecimal
import json.JsonFieldAdapter

/**
 * Every property is nullable and defaults to null, so a key missing from the JSON stays null. The
 * annotated decimal fields are read through StringToBigDecimalTypeAdapter.
 */
data class RemoteMutualFundTransactionCapability(
    val isAllowPurchase: Boolean? = null,
    val isAllowSell: Boolean? = null,
    val isAllowSwitch: Boolean? = null,
    val isExpired: Boolean? = null,
    val clientId: String? = null,
    val clientCode: String? = null,
    val productRiskProfile: String? = null,
    @JsonFieldAdapter(StringToBigDecimalTypeAdapter::class) val minSwitchUnit: BigDecimal? = null,
    @JsonFieldAdapter(StringToBigDecimalTypeAdapter::class) val minSellUnit: BigDecimal? = null,
    @JsonFieldAdapter(StringToBigDecimalTypeAdapter::class) val switchFee: BigDecimal? = null,
    @JsonFieldAdapter(StringToBigDecimalTypeAdapter::class) val sellFee: BigDecimal? = null,
    @JsonFieldAdapter(StringToBigDecimalTypeAdapter::class) val minUnitRemaining: BigDecimal? = null,
    val sourceAccount: RemoteBankAccount? = null
) {

    /**
     * Null values carry over as null. The safe call leaves the entity's sourceAccount null when
     * this model has none.
     */
    fun toEntity(): MutualFundTransactionCapabilityEntity {
        return MutualFundTransactionCapabilityEntity(
            isAllowPurchase = isAllowPurchase,
            isAllowSell = isAllowSell,
            isAllowSwitch = isAllowSwitch,
            isExpired = isExpired,
            clientId = clientId,
            clientCode = clientCode,
            productRiskProfile = productRiskProfile,
            minSwitchUnit = minSwitchUnit,
            minSellUnit = minSellUnit,
            switchFee = switchFee,
            sellFee = sellFee,
            minUnitRemaining = minUnitRemaining,
            sourceAccount = sourceAccount?.toEntity()
        )
    }

    companion object {

        /**
         * A null entity is accepted and gives a model whose scalar fields are all null.
         * sourceAccount is always handed to RemoteBankAccount.fromEntity, even for a null account,
         * so its result for null is stored here.
         */
        fun fromEntity(entity: MutualFundTransactionCapabilityEntity?): RemoteMutualFundTransactionCapability {
            return RemoteMutualFundTransactionCapability(
                isAllowPurchase = entity?.isAllowPurchase,
                isAllowSell = entity?.isAllowSell,
                isAllowSwitch = entity?.isAllowSwitch,
                isExpired = entity?.isExpired,
                clientId = entity?.clientId,
                clientCode = entity?.clientCode,
                productRiskProfile = entity?.productRiskProfile,
                minSwitchUnit = entity?.minSwitchUnit,
                minSellUnit = entity?.minSellUnit,
                switchFee = entity?.switchFee,
                sellFee = entity?.sellFee,
                minUnitRemaining = entity?.minUnitRemaining,
                sourceAccount = RemoteBankAccount.fromEntity(entity?.sourceAccount)
            )
        }
    }
}
