/*
 * Holds the minimum, maximum and multiple card amount limits as BigDecimal and copies them
 * unchanged to and from CardAmountValuesEntity.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.CardAmountValuesEntity
import java.math.BigDecimal

data class RemoteCardAmountValues(

    val minimumLimit: BigDecimal? = null,

    val maximumLimit: BigDecimal? = null,

    val multipleLimit: BigDecimal? = null
) {

    /**
     * The limits pass through without checks, so a minimum above the maximum reaches the entity as
     * given.
     */
    fun toEntity(): CardAmountValuesEntity {
        return CardAmountValuesEntity(
            minimumLimit = minimumLimit,
            maximumLimit = maximumLimit,
            multipleLimit = multipleLimit
        )
    }

    companion object {

        /**
         * A null entity yields all three limits null.
         */
        fun fromEntity(entity: CardAmountValuesEntity?): RemoteCardAmountValues {
            return RemoteCardAmountValues(
                minimumLimit = entity?.minimumLimit,
                maximumLimit = entity?.maximumLimit,
                multipleLimit = entity?.multipleLimit
            )
        }
    }
}
