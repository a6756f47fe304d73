/*
 * Builds the request body for fetching debit-card replacement options, carrying the card number,
 * the linked account and the chosen replacement reason. The companion's fromEntity is the way in:
 * it copies a CreateDebitCardSpecEntity into the nested AccountBalance, BankAccount and Reason
 * types. Gson then serializes the result, renaming several Reason fields.
 */
package com.brivevex.byon.remote.model.requests.card.debit

import com.brivevex.byon.data.entity.CreateDebitCardSpecEntity
import com.brivevex.byon.remote.model.RemoteTips
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class RequestGetReplaceDebitCardList(
    val pan: String? = null,
    val account: BankAccount? = null,
    val reason: Reason? = null
) {

    data class AccountBalance(
        val accountCcy: String? = null,
        val balance: BigDecimal? = null,
        val isAvailable: Boolean? = null
    )

    data class BankAccount(
        val accountBalances: List<AccountBalance>? = null,
        val accountId: String? = null,
        val accountNo: String? = null,
        val accountType: String? = null,
        val branchCode: String? = null,
        val cif: String? = null,
        val mcBit: String? = null,
        val productCode: String? = null,
        val productName: String? = null,
        val isActive: Boolean? = null
    )

    /**
     * Three fields go out under different JSON keys: title as "value", fee as "reasonFee",
     * isNeedToLoadAdditionalData as "isNeedToLoad".
     */
    data class Reason(
        val code: String? = null,
        @field:SerializedName("value") val title: String? = null,
        @field:SerializedName("reasonFee") val fee: String? = null,
        val description: String? = null,
        @field:SerializedName("isNeedToLoad") val isNeedToLoadAdditionalData: Boolean? = null,
        val tips: RemoteTips? = null
    )

    companion object {
        /**
         * Any missing link in the chain, including a null input, only nulls the affected fields.
         * The BankAccount and Reason objects are still created, so the request never carries a
         * null account or reason.
         */
        fun fromEntity(input: CreateDebitCardSpecEntity?): RequestGetReplaceDebitCardList {
            val pan = input?.bankCard?.number
            // accountBalances stays null, not empty, when the entity has no balance list. Each
            // balance keeps only its currency code, so a currency with a null code sends a null
            // accountCcy.
            val account = BankAccount(
                accountBalances = input?.account?.accountBalances?.map { balance ->
                    AccountBalance(
                        accountCcy = balance.currency?.code,
                        balance = balance.balance,
                        isAvailable = balance.isAvailable
                    )
                },
                productCode = input?.account?.productCode,
                productName = input?.account?.productName,
                accountNo = input?.account?.accountNo,
                accountType = input?.account?.accountType,
                branchCode = input?.account?.branchCode,
                cif = input?.account?.cif,
                mcBit = input?.account?.mcBit,
                accountId = input?.account?.accountId,
                isActive = input?.account?.isActive,
            )
            // The reason code comes from description.value and the description text from
            // description.note.
            val reason = Reason(
                code = input?.reason?.description?.value,
                title = input?.reason?.description?.title,
                description = input?.reason?.description?.note,
                fee = input?.reason?.fee,
                isNeedToLoadAdditionalData = input?.reason?.isNeedToLoadAdditionalData,
                tips = RemoteTips.fromEntity(input?.reason?.tips)
            )
            return RequestGetReplaceDebitCardList(pan, account, reason)
        }
    }
}
