/*
 * Maps a transaction list, session id and otp between entity and domain form, converting each list
 * element through InstallmentSpecEntity.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.InstallmentSpecList
import mapper.EntityMapper

data class InstallmentSpecListEntity(
    val transactionList: List<InstallmentSpecEntity>? = null,
    val onlineSessionId: String? = null,
    val otp: String? = null
) : EntityMapper<InstallmentSpecList> {
    /**
     * A null list becomes an empty list and null strings become empty strings, so the model holds
     * no nulls in these fields.
     */
    override fun toModel() = InstallmentSpecList(
        transactionList?.map(InstallmentSpecEntity::toModel).orEmpty(),
        onlineSessionId.orEmpty(),
        otp.orEmpty()
    )

    companion object {
        fun fromModel(model: InstallmentSpecList) = InstallmentSpecListEntity(
            model.transactionList.map(InstallmentSpecEntity.Companion::fromModel),
            model.onlineSessionId,
            model.otp
        )
    }
}
