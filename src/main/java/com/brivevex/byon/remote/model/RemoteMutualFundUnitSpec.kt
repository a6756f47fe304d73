/*
 * Holds the remote model of a mutual fund unit specification and converts it to and from
 * MutualFundUnitSpecEntity. Fields carrying JsonFieldName are paired with a differently named JSON
 * key, and the BigDecimal fields are read through StringToBigDecimalTypeAdapter. The nested source
 * fund, destination fund and bank account are converted by their own toEntity and fromEntity
 * methods, so these two directions depend on those classes matching each other.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.MutualFundUnitSpecEntity
import com.brivevex.byon.remote.adapter.StringToBigDecimalTypeAdapter
import json.JsonFieldAdapter
import json.JsonFieldName
import java.math.BigDecimal

/**
 * Every property is nullable and defaults to null, so an instance can be built with any subset of
 * fields; for example, productCode is paired with the key actionCode and sourceAccount with
 * sourceOfFund.
 */
data class RemoteMutualFundUnitSpec(

    @JsonFieldName("mutualFundSource")
    val mutualFundSourceProduct: RemoteMutualFundDetail? = null,

    @JsonFieldName("mutualFundDestination")
    val mutualFundDestinationProduct: RemoteMutualFundApplyUnit? = null,

    @JsonFieldAdapter(StringToBigDecimalTypeAdapter::class)
    val estimatedFeeAmount: BigDecimal? = null,

    @JsonFieldAdapter(StringToBigDecimalTypeAdapter::class)
    val estimatedAmount: BigDecimal? = null,

    val onlineSessionId: String? = null,

    val productId: Int? = null,

    @JsonFieldName("actionCode")
    val productCode: String? = null,

    @JsonFieldAdapter(StringToBigDecimalTypeAdapter::class)
    val totalUnit: BigDecimal? = null,

    @JsonFieldName("sourceOfFund")
    val sourceAccount: RemoteBankAccount? = null,

    @JsonFieldAdapter(StringToBigDecimalTypeAdapter::class)
    val fee: BigDecimal? = null,

    @JsonFieldAdapter(StringToBigDecimalTypeAdapter::class)
    @JsonFieldName("minSwitchUnit")
    val minimumSwitchUnit: BigDecimal? = null,

    @JsonFieldAdapter(StringToBigDecimalTypeAdapter::class)
    @JsonFieldName("minSellUnit")
    val minimumSellUnit: BigDecimal? = null,

    val clientCode: String? = null,

    @JsonFieldAdapter(StringToBigDecimalTypeAdapter::class)
    @JsonFieldName("minUnit")
    val minimumUnit: BigDecimal? = null,

    @JsonFieldAdapter(StringToBigDecimalTypeAdapter::class)
    val unitRemaining: BigDecimal? = null
) {
    /**
     * Scalars are copied unchanged, while nested objects use safe calls, so a null source,
     * destination or account stays null instead of invoking their toEntity.
     */
    fun toEntity(): MutualFundUnitSpecEntity = MutualFundUnitSpecEntity(
        mutualFundSourceProduct = mutualFundSourceProduct?.toEntity(),
        mutualFundDestinationProduct = mutualFundDestinationProduct?.toEntity(),
        estimatedFeeAmount = estimatedFeeAmount,
        estimatedAmount = estimatedAmount,
        onlineSessionId = onlineSessionId,
        productId = productId,
        productCode = productCode,
        totalUnit = totalUnit,
        sourceAccount = sourceAccount?.toEntity(),
        fee = fee,
        minimumSwitchUnit = minimumSwitchUnit,
        minimumSellUnit = minimumSellUnit,
        clientCode = clientCode,
        minimumUnit = minimumUnit,
        unitRemaining = unitRemaining
    )

    companion object {
        // Always returns a non-null instance: a null entity yields null scalars, and unlike
        // toEntity the nested fromEntity calls still run, receiving null, so the nested values
        // come from those methods.
        fun fromEntity(
            data: MutualFundUnitSpecEntity?
        ): RemoteMutualFundUnitSpec = RemoteMutualFundUnitSpec(
            mutualFundSourceProduct = RemoteMutualFundDetail
                .fromEntity(data?.mutualFundSourceProduct),
            mutualFundDestinationProduct = RemoteMutualFundApplyUnit
                .fromEntity(data?.mutualFundDestinationProduct),
            estimatedFeeAmount = data?.estimatedFeeAmount,
            estimatedAmount = data?.estimatedAmount,
            onlineSessionId = data?.onlineSessionId,
            productId = data?.productId,
            productCode = data?.productCode,
            totalUnit = data?.totalUnit,
            sourceAccount = RemoteBankAccount.fromEntity(data?.sourceAccount),
            fee = data?.fee,
            minimumSwitchUnit = data?.minimumSwitchUnit,
            minimumSellUnit = data?.minimumSellUnit,
            clientCode = data?.clientCode,
            minimumUnit = data?.minimumUnit,
            unitRemaining = data?.unitRemaining
        )
    }
}
