/*
 * Builds a request holding only the reference number taken from an initial deposit entity.
 */
package com.brivevex.byon.remote.model.requests.account

import com.brivevex.byon.data.entity.InitialDepositEntity

data class RequestInitialDeposit(
    val referenceNumber: String? = null
) {

    companion object {
        /**
         * A null entity gives a request whose reference number is null.
         */
        fun fromEntity(entity: InitialDepositEntity?): RequestInitialDeposit {
            return RequestInitialDeposit(
                referenceNumber = entity?.referenceNumber
            )
        }
    }
}
