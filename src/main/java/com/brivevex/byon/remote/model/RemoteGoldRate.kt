/*
 * Holds a gold rate from JSON (price, status, percent, tips and a disabled flag) and maps it to
 * and from GoldRateEntity. The nested tips go through RemoteTips, and availability is stored
 * inverted in the entity. Every field is nullable and defaults to null.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.GoldRateEntity
import java.math.BigDecimal

data class RemoteGoldRate(
    val price: BigDecimal? = null,

    val status: String? = null,

    val percent: BigDecimal? = null,

    val tips: RemoteTips? = null,

    val isDisable: Boolean? = null,
) {

    override fun toString(): String {

        return "RemoteGoldRate(" +
                "price=$price, status=$status, percent=$percent, " +
                "tips=$tips, isDisable=$isDisable" +
                ")"
    }

    companion object {
        fun fromEntity(
            entity: GoldRateEntity?,
        ): RemoteGoldRate {
            // The entity's isAvailable is negated, so true gives isDisable false, and null stays
            // null. A null entity or null tips still goes to RemoteTips.fromEntity, whose result
            // decides tips.
            return RemoteGoldRate(
                price = entity?.price,
                status = entity?.status,
                percent = entity?.percent,
                tips = RemoteTips.fromEntity(entity?.tips),
                isDisable = entity?.isAvailable?.not(),
            )
        }
    }

    fun toEntity(): GoldRateEntity {
        // Here a null tips stays null and RemoteTips.toEntity is not called.
        return GoldRateEntity(
            price = price,
            status = status,
            percent = percent,
            tips = tips?.toEntity(),
            // The entity keeps availability, the inverse of isDisable.
            isAvailable = if (null != isDisable) !isDisable else null,
        )
    }
}
