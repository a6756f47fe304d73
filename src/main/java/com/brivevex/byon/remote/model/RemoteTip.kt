/*
 * Maps a tip setting between RemoteTip and TipEntity, copying the flag and percentage as they are
 * and converting the fixed amount through RemoteAmount.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.TipEntity
import java.math.BigDecimal
import mapper.ToEntity

/**
 * Remote tip.
 */
data class RemoteTip(
    val isAllow: Boolean? = null,
    val percentage: BigDecimal? = null,
    val fixedAmount: RemoteAmount? = null
) : ToEntity<TipEntity> {

    override fun toEntity(): TipEntity {
        return TipEntity(
            isAllow = isAllow,
            percentage = percentage,
            fixedAmount = fixedAmount?.toEntity()
        )
    }

    companion object {
        /**
         * A null entity still yields a RemoteTip, with fixedAmount left to how
         * RemoteAmount.fromEntity handles null.
         */
        fun fromEntity(entity: TipEntity?): RemoteTip {
            return RemoteTip(
                isAllow = entity?.isAllow,
                percentage = entity?.percentage,
                fixedAmount = RemoteAmount.fromEntity(entity?.fixedAmount)
            )
        }
    }
}
