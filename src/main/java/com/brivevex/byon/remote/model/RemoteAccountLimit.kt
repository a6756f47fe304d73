/*
 * Moves an account's transfer-limit data between its remote form and AccountLimitEntity. Each
 * property carries a JsonFieldName key that differs from its Kotlin name, while the entity side
 * uses the Kotlin names.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.AccountLimitEntity
import java.math.BigDecimal
import json.JsonFieldName

/**
 * For example, the key maxLimit sits on monthlyLimit and transferLimit on remainingLimit.
 */
data class RemoteAccountLimit(
    @field:JsonFieldName("transferLimitCcy")
    val limitCurrency: String? = null,
    @field:JsonFieldName("transferLimit")
    val remainingLimit: BigDecimal? = null,
    @field:JsonFieldName("maxLimit")
    val monthlyLimit: BigDecimal? = null,
    @field:JsonFieldName("noNeedToCheck")
    val isNoNeedToCheck: Boolean? = null
) {
    companion object {
        /**
         * A null entity yields all four fields null.
         */
        fun fromEntity(entity: AccountLimitEntity?): RemoteAccountLimit {
            return RemoteAccountLimit(
                limitCurrency = entity?.limitCurrency,
                remainingLimit = entity?.remainingLimit,
                monthlyLimit = entity?.monthlyLimit,
                isNoNeedToCheck = entity?.isNoNeedToCheck
            )
        }
    }

    fun toEntity(): AccountLimitEntity {
        return AccountLimitEntity(
            limitCurrency = limitCurrency,
            remainingLimit = remainingLimit,
            monthlyLimit = monthlyLimit,
            isNoNeedToCheck = isNoNeedToCheck
        )
    }
}
