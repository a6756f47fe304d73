/*
 * Converts a time deposit tenor between its remote form and TimeDepositTenorEntity. The flat code,
 * type and title fields are grouped into one OptionEntity on the entity side and split out again
 * by fromEntity, while amount is converted through RemoteTimeDepositAmount.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.OptionEntity
import com.brivevex.byon.data.entity.TimeDepositTenorEntity
import json.JsonFieldName
import mapper.ToEntity

/**
 * Remote tenor information about time deposit.
 */
data class RemoteTimeDepositTenor(
    val code: String? = null,
    val type: String? = null,
    @field:JsonFieldName("value") val title: String? = null,
    val amount: RemoteTimeDepositAmount? = null,
    val depositProductCode: String? = null,
) : ToEntity<TimeDepositTenorEntity> {

    /**
     * Only a present amount is converted; a missing one stays null.
     */
    override fun toEntity(): TimeDepositTenorEntity {
        return TimeDepositTenorEntity(
            option = OptionEntity(
                code = code,
                title = title,
                type = type
            ),
            amount = amount?.toEntity(),
            depositProductCode = depositProductCode
        )
    }

    companion object {
        /**
         * A null entity or option leaves each flat field null, and amount is handed to
         * RemoteTimeDepositAmount.fromEntity even when that argument is null.
         */
        fun fromEntity(entity: TimeDepositTenorEntity?): RemoteTimeDepositTenor {
            return RemoteTimeDepositTenor(
                code = entity?.option?.code,
                type = entity?.option?.type,
                title = entity?.option?.title,
                amount = RemoteTimeDepositAmount.fromEntity(entity?.amount),
                depositProductCode = entity?.depositProductCode
            )
        }
    }
}
