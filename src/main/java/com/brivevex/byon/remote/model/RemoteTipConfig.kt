/*
 * Maps tip configuration between RemoteTipConfig and TipConfigEntity, copying values unchanged.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.TipConfigEntity
import java.math.BigDecimal
import json.JsonFieldName
import mapper.ToEntity

/**
 * Remote tip configuration.
 */
data class RemoteTipConfig(
    @field:JsonFieldName("amount") val fixedAmount: BigDecimal? = null,
    @field:JsonFieldName("percentage") val fixedPercentage: BigDecimal? = null,
    val isAllow: Boolean? = null
) : ToEntity<TipConfigEntity> {

    /**
     * The fixedAmount and fixedPercentage properties carry the JSON names "amount" and
     * "percentage" but keep the entity's names, so they copy across one to one.
     */
    override fun toEntity(): TipConfigEntity {
        return TipConfigEntity(
            fixedAmount = fixedAmount,
            fixedPercentage = fixedPercentage,
            isAllow = isAllow
        )
    }

    companion object {
        /**
         * A null entity returns a config with all three values null.
         */
        fun fromEntity(entity: TipConfigEntity?): RemoteTipConfig {
            return RemoteTipConfig(
                fixedAmount = entity?.fixedAmount,
                fixedPercentage = entity?.fixedPercentage,
                isAllow = entity?.isAllow
            )
        }
    }
}
