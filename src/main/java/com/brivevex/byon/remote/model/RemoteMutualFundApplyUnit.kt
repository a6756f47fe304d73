/*
 * Holds one mutual-fund apply-unit record as received over the network and converts it to and from
 * MutualFundApplyUnitEntity. The JSON keys accountCcy, accountNo, navAmount, navDate and
 * minUnitRemain are read into longer property names, and percentage and navAmount are parsed
 * through StringToBigDecimalTypeAdapter. Both directions copy the same fourteen fields in the same
 * order with no transformation.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.MutualFundApplyUnitEntity
import com.brivevex.byon.remote.adapter.StringToBigDecimalTypeAdapter
import java.math.BigDecimal
import json.JsonFieldAdapter
import json.JsonFieldName
import mapper.EntityFactory
import mapper.ToEntity

/**
 * Every property is nullable and defaults to null, so a key missing from the JSON leaves that
 * field null.
 */
data class RemoteMutualFundApplyUnit(
    val clientId: String? = null,
    val clientCode: String? = null,
    val productCode: String? = null,
    val productName: String? = null,
    val productCategory: String? = null,
    val productRiskProfile: String? = null,
    @JsonFieldAdapter(StringToBigDecimalTypeAdapter::class)
    val percentage: BigDecimal? = null,
    @JsonFieldName("accountCcy") val accountCurrency: String? = null,
    @JsonFieldName("accountNo") val accountNumber: String? = null,
    val suitabilityBit: Boolean? = null,
    @JsonFieldAdapter(StringToBigDecimalTypeAdapter::class)
    @JsonFieldName("navAmount") val netAssetValueAmount: BigDecimal? = null,
    @JsonFieldName("navDate") val netAssetValueDateInIso: String? = null,
    @JsonFieldName("minUnitRemain") val minimumRemainUnit: BigDecimal? = null,
    val icon: String? = null,
) : ToEntity<MutualFundApplyUnitEntity> {
    /**
     * Arguments are passed by position, so their order must match the entity constructor. Most of
     * them are Strings, so a reordering would swap values without a compile error.
     */
    override fun toEntity(): MutualFundApplyUnitEntity {
        return MutualFundApplyUnitEntity(
            clientId,
            clientCode,
            productCode,
            productName,
            productCategory,
            productRiskProfile,
            percentage,
            accountCurrency,
            accountNumber,
            suitabilityBit,
            netAssetValueAmount,
            netAssetValueDateInIso,
            minimumRemainUnit,
            icon,
        )
    }

    companion object :
        EntityFactory<MutualFundApplyUnitEntity?, RemoteMutualFundApplyUnit> {
        /**
         * A null entity yields an instance whose fields are all null instead of failing.
         */
        override fun fromEntity(input: MutualFundApplyUnitEntity?): RemoteMutualFundApplyUnit {
            return RemoteMutualFundApplyUnit(
                input?.clientId,
                input?.clientCode,
                input?.productCode,
                input?.productName,
                input?.productCategory,
                input?.productRiskProfile,
                input?.percentage,
                input?.accountCurrency,
                input?.accountNumber,
                input?.suitabilityBit,
                input?.netAssetValueAmount,
                input?.netAssetValueDateInIso,
                input?.minimumRemainUnit,
                input?.icon,
            )
        }
    }
}
