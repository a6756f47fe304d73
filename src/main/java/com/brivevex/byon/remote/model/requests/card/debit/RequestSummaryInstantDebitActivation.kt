/*
 * Builds the request body for an instant debit card activation summary by copying a
 * CreateDebitCardSpecEntity into nullable fields. fromEntity reads the entity's account and bank
 * card through safe calls, so a missing level leaves the matching fields null instead of throwing.
 */
package com.brivevex.byon.remote.model.requests.card.debit

import com.brivevex.byon.data.entity.CreateDebitCardSpecEntity
import com.brivevex.byon.remote.model.RemoteAccountBalance

data class RequestSummaryInstantDebitActivation(
    val account: BankAccount? = null,
    val pan: String? = null, // card primary account number
    val expiredDate: String? = null,
    val currencies: List<String>? = null
) {

    companion object {
        /**
         * A null entity still yields a non-null BankAccount with every field null, plus null pan,
         * expiredDate and currencies.
         */
        fun fromEntity(entity: CreateDebitCardSpecEntity?): RequestSummaryInstantDebitActivation {
            return RequestSummaryInstantDebitActivation(
                account = BankAccount(
                    accountName = entity?.account?.accountName,
                    accountBalances = entity?.account?.accountBalances?.let { balances ->
                        balances.mapTo(ArrayList(balances.size)) { balance ->
                            RemoteAccountBalance.fromEntity(balance)
                        }
                    },
                    productCode = entity?.account?.productCode,
                    productName = entity?.account?.productName,
                    accountNo = entity?.account?.accountNo,
                    accountType = entity?.account?.accountType,
                    branchCode = entity?.account?.branchCode,
                    cif = entity?.account?.cif,
                    mcBit = entity?.account?.mcBit,
                    accountId = entity?.account?.accountId,
                    isActive = entity?.account?.isActive
                ),
                pan = entity?.bankCard?.number,
                expiredDate = entity?.bankCard?.expiration?.expireInShortenPeriodFormat,
                currencies = entity?.currencies
            )
        }
    }

    data class BankAccount(
        val accountName: String? = null,
        val accountBalances: List<RemoteAccountBalance>? = null,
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
}
