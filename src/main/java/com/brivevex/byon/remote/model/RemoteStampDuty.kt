/*
 * Maps a stamp-duty response to FeeConstraintEntity and back, copying minimum amount and fee
 * directly and converting the description through RemoteTips.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.FeeConstraintEntity
import java.math.BigDecimal

data class RemoteStampDuty(
    val minimumAmount: BigDecimal? = null,
    val fee: BigDecimal? = null,
    val description: RemoteTips? = null
) {
    fun toEntity(): FeeConstraintEntity =
        FeeConstraintEntity(
            minimumAmount = minimumAmount,
            fee = fee,
            description = description?.toEntity()
        )

    companion object {
        // The description always goes through RemoteTips.fromEntity, even for a null entity,
        // whereas toEntity keeps a null description null.
        fun fromEntity(entity: FeeConstraintEntity?): RemoteStampDuty =
            RemoteStampDuty(
                minimumAmount = entity?.minimumAmount,
                fee = entity?.fee,
                description = RemoteTips.fromEntity(entity?.description)
            )
    }
}
