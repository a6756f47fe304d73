/*
 * Maps a biller record whose fields may be null to the Biller domain model and back.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.Biller
import mapper.EntityMapper

data class BillerEntity(
    val accountName: String? = null,
    val accountNumber: String? = null,
    val productName: String? = null,
) : EntityMapper<Biller> {
    /**
     * Null fields become empty strings, so a round trip through fromModel gives back empty
     * strings, not nulls.
     */
    override fun toModel(): Biller {
        return Biller(
            accountName = accountName.orEmpty(),
            accountNumber = accountNumber.orEmpty(),
            productName = productName.orEmpty(),
        )
    }

    companion object {

        fun fromModel(model: Biller): BillerEntity {
            return BillerEntity(
                accountName = model.accountName,
                accountNumber = model.accountNumber,
                productName = model.productName,
            )
        }

    }
}
