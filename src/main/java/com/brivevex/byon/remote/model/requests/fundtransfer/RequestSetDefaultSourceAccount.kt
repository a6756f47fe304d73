/*
 * Copies a bank account entity and its per-currency balances into a flat data class whose fields
 * are all nullable and default to null. The outer fromEntity copies each account field by name and
 * hands every balance to the nested AccountBalance.fromEntity, so both levels follow the same null
 * rule: a null source yields an object whose fields are all null, never an exception.
 */
package com.brivevex.byon.remote.model.requests.fundtransfer

import com.brivevex.byon.data.entity.AccountBalanceEntity
import com.brivevex.byon.data.entity.BankAccountEntity
import java.math.BigDecimal

data class RequestSetDefaultSourceAccount (
    val productCode: String? = null,
    val productName: String? = null,
    val accountNo: String? = null,
    val accountType: String? = null,
    val accountName: String? = null,
    val accountCcy: String? = null,
    val branchCode: String? = null,
    val mcBit: String? = null,
    val dynamicAccountId: String? = null,
    val bankCode: String? = null,
    val bankName: String? = null,
    val description: String? = null,
    val qrCode: String? = null,
    val isNeedToSaveAsDefaultAccount: Boolean? = null,
    val accountBalances: List<AccountBalance>? = null

) {

    /**
     * Flattens one balance entity, lifting the currency code and both currency names out of its
     * nested currency object; isAvailable and the two names are var, unlike the other fields.
     */
    data class AccountBalance (
        val accountCcy: String? = null,
        val holdBalance: BigDecimal? = null,
        val balance: BigDecimal? = null,
        var isAvailable: Boolean? = null,
        var accountCcyNameID: String? = null,
        var accountCcyNameEN: String? = null

    ) {
        companion object {
            /**
             * If source or its currency is null, the currency code and both names come out null.
             */
            fun fromEntity(source: AccountBalanceEntity?): AccountBalance {
                return AccountBalance(
                    accountCcy = source?.currency?.code,
                    holdBalance = source?.holdBalance,
                    balance = source?.balance,
                    isAvailable = source?.isAvailable,
                    accountCcyNameEN = source?.currency?.nameEn,
                    accountCcyNameID = source?.currency?.nameId
                )
            }
        }
    }

    companion object {
        /**
         * accountBalances stays null when the source or its balance list is null; an empty list
         * maps to an empty list, and map keeps the original order.
         */
        fun fromEntity(source: BankAccountEntity?): RequestSetDefaultSourceAccount {
            return RequestSetDefaultSourceAccount(
                productCode = source?.productCode,
                productName = source?.productName,
                accountNo = source?.accountNo,
                accountType = source?.accountType,
                accountName = source?.accountName,
                accountCcy = source?.accountCcy,
                branchCode = source?.branchCode,
                mcBit = source?.mcBit,
                dynamicAccountId = source?.dynamicAccountId,
                bankCode = source?.bankCode,
                bankName = source?.bankName,
                description = source?.description,
                qrCode = source?.qrCode,
                isNeedToSaveAsDefaultAccount = source?.isNeedToSaveAsDefaultAccount,
                accountBalances = source?.accountBalances?.map { AccountBalance.fromEntity(it) }
            )
        }
    }

}
