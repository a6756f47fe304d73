/*
 * Builds the request for a debit card list by copying the account of a CreateDebitCardSpecEntity
 * into a nested RequestBankAccount whose fields are all nullable.
 */
package com.brivevex.byon.remote.model.requests.card

import com.brivevex.byon.data.entity.CreateDebitCardSpecEntity
import com.brivevex.byon.remote.model.RemoteAccountBalance

data class RequestGetCreateDebitCardList(
    val account: RequestBankAccount? = null
) {

    /**
     * Mirrors the entity's account field by field, and every property is nullable and defaults to
     * null.
     */
    data class RequestBankAccount(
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

    companion object {
        /**
         * Always creates a non-null account, even when the entity or its account is null, and
         * every field is then null. A null balance list stays null, while each balance in a
         * present list goes through RemoteAccountBalance.fromEntity.
         */
        fun fromEntity(entity: CreateDebitCardSpecEntity?) = RequestGetCreateDebitCardList(
            account = RequestBankAccount(
                accountBalances = entity?.account?.accountBalances?.map { RemoteAccountBalance.fromEntity(it) },
                productCode = entity?.account?.productCode,
                productName = entity?.account?.productName,
                accountNo = entity?.account?.accountNo,
                accountType = entity?.account?.accountType,
                branchCode = entity?.account?.branchCode,
                cif = entity?.account?.cif,
                mcBit = entity?.account?.mcBit,
                accountId = entity?.account?.accountId,
                isActive = entity?.account?.isActive
            )
        )
    }
}
