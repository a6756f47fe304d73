/*
 * Converts an amount, tenor and first-deposit percentage bounds between JSON and
 * TakaInitialAmountEntity, wrapping the amount in AmountEntity on the way in and unwrapping its
 * value on the way out.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.AmountEntity
import com.brivevex.byon.data.entity.TakaInitialAmountEntity
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class RemoteTakaInitialAmount(
    val amount: BigDecimal? = null,
    val tenor: BigDecimal? = null,
    @field:SerializedName("maxPercentageFirstDeposit")
    val maximumPercentage: Int? = null,
    @field:SerializedName("minPercentageFirstDeposit")
    val minimumPercentage: Int? = null,
) {
    fun toEntity(): TakaInitialAmountEntity {
        return TakaInitialAmountEntity(
            amount = AmountEntity(this.amount),
            tenor = this.tenor,
            maximumPercentage = this.maximumPercentage,
            minimumPercentage = this.minimumPercentage,
        )
    }

    companion object {
        fun fromEntity(entity: TakaInitialAmountEntity?): RemoteTakaInitialAmount =
            RemoteTakaInitialAmount(
                amount = entity?.amount?.value,
                tenor = entity?.tenor,
                maximumPercentage = entity?.maximumPercentage,
                minimumPercentage = entity?.minimumPercentage,
            )
    }
}
