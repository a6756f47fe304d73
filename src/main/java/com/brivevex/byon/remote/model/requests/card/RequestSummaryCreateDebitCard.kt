/*
 * Defines the request body summarizing a debit card creation, where the account is nested as its
 * own data class and several properties carry @JsonFieldName keys that differ from their Kotlin
 * names, such as cardName for name. The companion builds the whole object from a
 * CreateDebitCardSpecEntity, copying account fields one by one and handing the address, branch and
 * each balance to the matching Remote model's fromEntity.
 */
package com.brivevex.byon.remote.model.requests.card

import com.brivevex.byon.data.entity.CreateDebitCardSpecEntity
import com.brivevex.byon.remote.model.RemoteAccountBalance
import com.brivevex.byon.remote.model.RemoteAddress
import com.brivevex.byon.remote.model.RemoteBankLocation

import json.JsonFieldName

import java.math.BigDecimal

/**
 * Summary Request Model to Create Debit Card
 *
 * @constructor Create Request Summary Create Debit Card, every field defaulting to null
 */
data class RequestSummaryCreateDebitCard(

    val account: RequestBankAccount? = null,
    @JsonFieldName("cardName") val name: String? = null,
    @JsonFieldName("cardType") val type: String? = null,
    @JsonFieldName("cardProfile") val profile: String? = null,
    @JsonFieldName("deliveryAddress") val address: RemoteAddress? = null,
    @JsonFieldName("pickupBranch") val branch: RemoteBankLocation? = null,
    @JsonFieldName("cardCreationFee") val fee: BigDecimal? = null
) {

    /**
     * Request Bank Account Model
     *
     * @constructor Create Request Bank Account, every field defaulting to null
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

    /**
     * fromEntity passes every argument by position, so reordering constructor properties (mostly
     * String?) would silently swap values. A null spec or account still yields a non-null
     * RequestBankAccount whose fields are all null, and a null balance list stays null rather than
     * empty. The type comes from the card provider's name, while the fee and profile come straight
     * from bankCard.
     */
    companion object {
        /**
         * Builds the summary request from a debit card spec
         *
         * @param spec CreateDebitCardSpecEntity
         * @return RequestSummaryCreateDebitCard
         */
        fun fromEntity(spec: CreateDebitCardSpecEntity?) = RequestSummaryCreateDebitCard(
            RequestBankAccount(
                spec?.account?.accountBalances?.map { (RemoteAccountBalance.fromEntity(it)) },
                spec?.account?.accountId,
                spec?.account?.accountNo,
                spec?.account?.accountType,
                spec?.account?.branchCode,
                spec?.account?.cif,
                spec?.account?.mcBit,
                spec?.account?.productCode,
                spec?.account?.productName,
                spec?.account?.isActive
            ),
            spec?.bankCard?.name,
            spec?.bankCard?.provider?.name,
            spec?.bankCard?.cardProfile,
            RemoteAddress.fromEntity(spec?.address),
            RemoteBankLocation.fromEntity(spec?.branch),
            spec?.bankCard?.fee
        )
    }
}
