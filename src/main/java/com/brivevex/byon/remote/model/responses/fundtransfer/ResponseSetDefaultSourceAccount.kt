/*
 * Maps the response from setting a default source account into a BankAccountEntity, copying every
 * field across under the entity's own names.
 */
package com.brivevex.byon.remote.model.responses.fundtransfer

import com.brivevex.byon.data.entity.BankAccountEntity

data class ResponseSetDefaultSourceAccount(
    val userCd: String? = null,
    val userName: String? = null,
    val accountId: String? = null,
    val accountNo: String? = null,
    val accountMCBit: String? = null,
    val accountCcy: String? = null,
    val accountType: String? = null,
    val productCode: String? = null,
    val productName: String? = null,
    val branchCode: String? = null,
    val qrCode: String? = null,
    val dynamicAccountId: String? = null
) {
    /**
     * Arguments are passed by name, so their order is free; accountMCBit becomes mcBit and userCd
     * becomes userCode, while the other ten fields keep their names.
     */
    fun toEntity(): BankAccountEntity {
        // Any field may be null and is copied as null.
        return BankAccountEntity(
            accountId = accountId,
            accountNo = accountNo,
            accountCcy = accountCcy,
            accountType = accountType,
            branchCode = branchCode,
            mcBit = accountMCBit,
            productCode = productCode,
            productName = productName,
            qrCode = qrCode,
            dynamicAccountId = dynamicAccountId,
            userCode = userCd,
            userName = userName
        )
    }
}
