/*
 * Builds the request that updates a saved transfer recipient from a BankContactEntity, carrying
 * its identifier, bank, transfer category and favorite flag. The bank id is split by bank type
 * into either bankId or swiftCode.
 */
package com.brivevex.byon.remote.model.requests.recipient.transfer.update

import com.brivevex.byon.data.entity.BankContactEntity
import com.brivevex.byon.data.entity.BankEntity
import bank.BankType
import extensions.orFalse

data class RequestRecipientFavorite(
    val id: String? = null,
    val bank: RequestBank? = null,
    val category: String? = null,
    val isFavorite: Boolean = false
) {

    data class RequestBank(
        val bankId: String? = null,
        val swiftCode: String? = null,
        val bankName: String? = null
    ) {
        /**
         * The field that does not match the type becomes an empty string, not null. For example, a
         * TELEGRAPHIC bank with id X gives bankId "" and swiftCode X. A null entity, or a type
         * matching neither, empties both fields.
         */
        companion object {
            // The entity's bank id goes to bankId for domestic banks and to swiftCode for telegraphic ones.
            fun fromEntity(entity: BankEntity?) = RequestBank(
                bankId = entity?.bankId.takeIf {
                    (entity?.bankType == BankType.DOMESTIC)
                } ?: "",
                swiftCode = entity?.bankId.takeIf {
                    (entity?.bankType == BankType.TELEGRAPHIC)
                } ?: "",
                bankName = entity?.bankName
            )
        }
    }

    companion object {
        /**
         * A null entity gives id "" and isFavorite false, and still produces a RequestBank whose
         * bankName is null.
         */
        fun fromEntity(entity: BankContactEntity?) = RequestRecipientFavorite(
            id = entity?.identifier.orEmpty(),
            bank = RequestBank.fromEntity(entity?.bank),
            category = entity?.transferCategory,
            isFavorite = entity?.isFavorite.orFalse()
        )
    }
}
