/*
 * Carries the cash-in admin fee and the minimum and maximum amount limits between the remote form
 * and CashInValuesEntity.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.CashInValuesEntity
import java.math.BigDecimal

data class RemoteCashInValues(
    val adminFee: BigDecimal? = null,
    val minimumAmount: BigDecimal? = null,
    val maximumAmount: BigDecimal? = null
) {
    fun toEntity() = CashInValuesEntity(
        adminFee = adminFee,
        minimumAmount = minimumAmount,
        maximumAmount = maximumAmount,
    )

    companion object {
        // The three amounts are copied unchanged. A null entity yields an instance whose fields
        // are all null.
        fun fromEntity(entity: CashInValuesEntity?) = RemoteCashInValues(
            adminFee = entity?.adminFee,
            minimumAmount = entity?.minimumAmount,
            maximumAmount = entity?.maximumAmount,
        )
    }
}
