/*
 * Converts the initial amount, target amount and tenor between plain BigDecimal fields and
 * TakaCalculateSpecEntity, which wraps both amounts in AmountEntity.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.AmountEntity
import com.brivevex.byon.data.entity.TakaCalculateSpecEntity
import java.math.BigDecimal

data class RemoteTakaCalculateSpec(
    val initialAmount: BigDecimal? = null,
    val targetAmount: BigDecimal? = null,
    val tenor: BigDecimal? = null,
) {
    fun toEntity(): TakaCalculateSpecEntity {
        // Both amounts are wrapped even when null, so each AmountEntity exists but may hold a null
        // value.
        return TakaCalculateSpecEntity(
            initialAmount = AmountEntity(this.initialAmount),
            targetAmount = AmountEntity(this.targetAmount),
            tenor = this.tenor,
        )
    }

    companion object {
        fun fromEntity(entity: TakaCalculateSpecEntity?): RemoteTakaCalculateSpec =
            RemoteTakaCalculateSpec(
                initialAmount = entity?.initialAmount?.value,
                targetAmount = entity?.targetAmount?.value,
                tenor = entity?.tenor,
            )
    }
}
