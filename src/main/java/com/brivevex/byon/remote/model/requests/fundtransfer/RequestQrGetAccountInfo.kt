/*
 * Builds a QR account-info request holding only the entity's dynamic account id, which stays null
 * when no entity is given.
 */
package com.brivevex.byon.remote.model.requests.fundtransfer

import com.brivevex.byon.data.entity.BankAccountEntity

data class RequestQrGetAccountInfo(
    val dynamicAccountId: String? = null
) {
    companion object {
        fun fromEntity(entity: BankAccountEntity?): RequestQrGetAccountInfo {
            return RequestQrGetAccountInfo(
                dynamicAccountId = entity?.dynamicAccountId
            )
        }
    }
}
