/*
 * Maps a merchant entity with nullable fields to and from the Merchant domain model.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.Merchant
import mapper.EntityMapper

data class MerchantEntity(
    val name: String? = null,
    val address: String? = null,
    val accountNumber: String? = null,
) : EntityMapper<Merchant> {
    override fun toModel(): Merchant {
        // Each missing field becomes an empty string, so an entity with nothing set yields a
        // merchant whose name, address and account number are all empty.
        return Merchant(
            name = name ?: "",
            address = address ?: "",
            accountNumber = accountNumber ?: ""
        )
    }

    companion object {
        fun fromModel(model: Merchant): MerchantEntity {
            return MerchantEntity(
                name = model.name,
                address = model.address,
                accountNumber = model.accountNumber
            )
        }
    }
}
