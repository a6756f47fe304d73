/*
 * Copies a merchant's name, address and account number unchanged between the remote model and
 * MerchantEntity, in both directions.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.MerchantEntity

data class RemoteMerchant(
    val name: String? = null,
    val address: String? = null,
    val accountNumber: String? = null
) {

    fun toEntity(): MerchantEntity {
        return MerchantEntity(name = name, address = address, accountNumber = accountNumber)
    }

    companion object {
        /**
         * A null entity produces a merchant with every field null instead of throwing.
         */
        fun fromEntity(entity: MerchantEntity?): RemoteMerchant {
            return RemoteMerchant(
                name = entity?.name,
                address = entity?.address,
                accountNumber = entity?.accountNumber,
            )
        }
    }
}
