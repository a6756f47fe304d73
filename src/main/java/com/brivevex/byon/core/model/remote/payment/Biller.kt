/*
 * A Parcelable payment biller with account name, product name and account number. Companion
 * factories build it from a domain Biller or Merchant, and toModel converts it back to a domain
 * Biller. This class's accountNo maps to the domain accountNumber both ways.
 */
package com.brivevex.byon.core.model.remote.payment

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Biller(
    val accountName: String = "",
    val productName: String = "",
    val accountNo: String = "",
) : Parcelable {
    companion object {

        fun fromModel(model: com.brivevex.byon.domain.model.Biller): Biller {
            return Biller(
                accountName = model.accountName,
                accountNo = model.accountNumber,
                productName = model.productName,
            )
        }

        /**
         * The merchant's name fills accountName and its address fills productName, so toModel on
         * the result yields a domain Biller whose productName holds the address.
         */
        fun fromMerchant(model: com.brivevex.byon.domain.model.Merchant) : Biller {
            return Biller(
                accountName = model.name,
                accountNo = model.accountNumber,
                productName = model.address,
            )
        }
    }

    fun toModel(): com.brivevex.byon.domain.model.Biller {
        return com.brivevex.byon.domain.model.Biller(
            accountName = accountName,
            accountNumber = accountNo,
            productName = productName,
        )
    }
}
