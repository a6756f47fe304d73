/*
 * Converts a transfer recipient between its domain model and a nullable entity, holding its
 * transfer methods, beneficiary account and theme. Each nested value is converted by its own
 * entity type, in both directions.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.BankAccount
import com.brivevex.byon.domain.model.Thematic
import com.brivevex.byon.domain.model.TransferRecipient
import mapper.EntityMapper

data class TransferRecipientEntity(
    val metodeTransfers: List<TransferMethodEntity>? = null,
    val beneAccount: BankAccountEntity? = null,
    val thematic: ThematicEntity? = null
) : EntityMapper<TransferRecipient> {

    companion object {
        fun fromModel(model: TransferRecipient): TransferRecipientEntity =
            TransferRecipientEntity(
                metodeTransfers = model.metodeTransfers.map { TransferMethodEntity.fromModel(it) },
                beneAccount = BankAccountEntity.fromModel(model.beneAccount),
                thematic = ThematicEntity.fromModel(model.thematic)
            )
    }

    /**
     * A null method list gives an empty list, and a missing account or theme gives a default model
     * object.
     */
    override fun toModel(): TransferRecipient =
        TransferRecipient(
            metodeTransfers = metodeTransfers?.map { it.toModel() }.orEmpty(),
            beneAccount = beneAccount?.toModel() ?: BankAccount(),
            thematic = thematic?.toModel() ?: Thematic()
        )
}
