/*
 * Maps a profit potential between its nullable network model and ProfitPotentialEntity, delegating
 * the nested amount to RemoteAmount both ways.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.ProfitPotentialEntity
import java.math.BigDecimal

data class RemoteProfitPotential(
    val amount: RemoteAmount? = null,
    val percentage: BigDecimal? = null,
    val textColor: String? = null,
    val date: String? = null
) {

    fun toEntity() = ProfitPotentialEntity(
        amount?.toEntity(),
        percentage,
        textColor,
        date
    )

    companion object {

        // A null entity still produces an object; what the nested amount becomes is left to
        // RemoteAmount.fromEntity.
        fun fromEntity(entity: ProfitPotentialEntity?) =
            RemoteProfitPotential(
                RemoteAmount.fromEntity(entity?.amount),
                entity?.percentage,
                entity?.textColor,
                entity?.date
            )
    }
}
