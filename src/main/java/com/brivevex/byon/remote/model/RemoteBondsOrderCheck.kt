/*
 * Maps a bonds order check to and from its entity, copying the product code and amount unchanged.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.BondsOrderCheckEntity
import java.math.BigDecimal

data class RemoteBondsOrderCheck(
    val productCode: String? = null,
    val amount: BigDecimal? = null
) {

    fun toEntity() = BondsOrderCheckEntity(productCode = productCode, amount = amount)

    companion object {
        // A null entity gives an instance with both fields null.
        fun fromEntity(entity: BondsOrderCheckEntity?) = RemoteBondsOrderCheck(
            productCode = entity?.productCode,
            amount = entity?.amount
        )
    }
}
