package com.brivevex.byon.remote.model.responses.card.debit

import com.brivevex.byon.data.entity.AccountBalanceEntity
import com.brivevex.byon.data.entity.BankAccountEntity
import com.brivevex.byon.data.entity.BankCardEntity
import com.brivevex.byon.data.entity.CreateDebitCardSpecEntity
import com.brivevex.byon.data.entity.CurrencyEntity
import com.brivevex.byon.data.entity.DescriptionEntity
import com.brivevex.byon.data.entity.ReasonEntity
import com.brivevex.byon.data.entity.TipsEntity
import com.brivevex.byon.remote.model.RemoteTips
import java.math.BigDecimal
import json.JsonFieldName

/**
 * Response for debit card request or replacement.
 *
 * @property pan Debit card number (PAN).
 * @property account Bank account information of the debit card.
 * @property reasons List of reasons for requesting or replacing the debit card.
 *
 * @constructor Creates object response for debit card request or replacement.
 */
data class ResponseApplyReplaceDebitCard(
    val pan: String? = null,
    val account: BankAccount? = null,
    val reasons: List<Reason>? = null
) {
    /**
     * Bank account balance detail information.
     */
    data class AccountBalance(
        val accountCcy: String? = null,
        val balance: BigDecimal? = null,
        val isAvailable: Boolean? = null
    )

    /**
     * Bank account information of the debit card.
     */
    data class BankAccount(
        val accountBalances: List<AccountBalance>? = null,
        val accountId: String? = null,
        val accountNo: String? = null,
        val accountType: String? = null,
        val accountName: String? = null,
        val branchCode: String? = null,
        val cif: String? = null,
        val mcBit: String? = null,
        val productCode: String? = null,
        val productName: String? = null,
        val isActive: Boolean? = null
    )

    /**
     * Reason detail information for the card request or replacement.
     */
    data class Reason(
        val code: String? = null,
        @field:JsonFieldName("value")
        val title: String? = null,
        val description: String? = null,
        @field:JsonFieldName("reasonFee")
        val fee: String? = null,
        @field:JsonFieldName("isNeedToLoad")
        val isNeedToLoadAdditionalData: Boolean? = null,
        val tips: RemoteTips? = null
    )

    /**
     * Map the response object above to model entity specifics.
     *
     * @return The result mapped model entity.
     */
    fun toEntity() = CreateDebitCardSpecEntity(
        account = BankAccountEntity(
            accountBalances = account?.accountBalances?.map { balance ->
                AccountBalanceEntity(
                    currency = CurrencyEntity(code = balance.accountCcy),
                    balance = balance.balance,
                    isAvailable = balance.isAvailable
                )
            },
            accountId = account?.accountId,
            accountNo = account?.accountNo,
            accountType = account?.accountType,
            accountName = account?.accountName,
            branchCode = account?.branchCode,
            cif = account?.cif,
            mcBit = account?.mcBit,
            productCode = account?.productCode,
            productName = account?.productName,
            isActive = account?.isActive
        ),
        bankCard = BankCardEntity(number = pan),
        reasons = reasons?.map { reason ->
            ReasonEntity(
                description = DescriptionEntity(
                    title = reason.title,
                    value = reason.code,
                    note = reason.description
                ),
                fee = reason.fee,
                isNeedToLoadAdditionalData = reason.isNeedToLoadAdditionalData,
                tips = TipsEntity(description = reason.tips?.description)
            )
        }
    )
}
