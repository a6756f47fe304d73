/*
 * Maps a cash-in acknowledgement between the entity and the domain model, converting the nested
 * source account through BankAccountEntity in both directions.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.BankAccount
import com.brivevex.byon.domain.model.CashInAck
import mapper.EntityMapper

data class CashInAckEntity(
    val encodedQrcode: String? = null,
    val sourceAccount: BankAccountEntity? = null
) : EntityMapper<CashInAck> {
    companion object {
        fun fromModel(model: CashInAck): CashInAckEntity {
            return CashInAckEntity(
                    encodedQrcode = model.encodedQrcode,
                    sourceAccount = BankAccountEntity.fromModel(model.sourceAccount)
            )
        }
    }

    /**
     * A null sourceAccount becomes a BankAccount built with its default arguments, and a null
     * encodedQrcode becomes an empty string, so callers get non-null fields.
     */
    override fun toModel(): CashInAck {
        return CashInAck(
                encodedQrcode = encodedQrcode.orEmpty(),
                sourceAccount = sourceAccount?.toModel() ?: BankAccount()
        )
    }
}
