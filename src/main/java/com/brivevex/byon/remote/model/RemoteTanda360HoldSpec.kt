/*
 * Converts between the Gson-parsed JSON form and Tanda360HoldSpecEntity in both directions.
 * @SerializedName binds the wire keys rewards, accounts, sourceOfFund, sourceOfFundName and
 * purposeName to the renamed properties. toEntity pairs each code with its title into one
 * OptionEntity and maps nested packages and accounts through their own toEntity; fromEntity splits
 * the pairs back out.
 */
package com.brivevex.byon.remote.model

import com.google.gson.annotations.SerializedName

import com.brivevex.byon.data.entity.OptionEntity
import com.brivevex.byon.data.entity.Tanda360HoldSpecEntity

data class RemoteTanda360HoldSpec(
    @SerializedName("rewards")
    val productPackages: List<RemoteProductPackage>? = null,
    val email: String? = null,
    val sourceOfFundCode: String? = null,
    @SerializedName("sourceOfFundName")
    val sourceOfFundTitle: String? = null,
    val purposeCode: String? = null,
    @SerializedName("purposeName")
    val purposeTitle: String? = null,
    @SerializedName("accounts")
    val tanda360Accounts: List<RemoteBankAccount>? = null,
    @SerializedName("sourceOfFund")
    val sourceAccount: RemoteBankAccount? = null,
    val productName: String? = null,
) {

    /**
     * Both OptionEntity values are built even when code and title are null, so sourceOfFund and
     * purpose are never null in the entity; null lists stay null.
     */
    fun toEntity() = Tanda360HoldSpecEntity(
        productPackages = productPackages?.map { rpp -> rpp.toEntity() },
        email = email,
        sourceOfFund = OptionEntity(code = sourceOfFundCode, title = sourceOfFundTitle),
        purpose = OptionEntity(code = purposeCode, title = purposeTitle),
        tanda360Accounts = tanda360Accounts?.map { account -> account.toEntity() },
        sourceAccount = sourceAccount?.toEntity(),
        productName = productName
    )

    companion object {
        // A null entity yields all-null fields except sourceAccount, which is whatever
        // RemoteBankAccount.fromEntity returns for null.
        fun fromEntity(entity: Tanda360HoldSpecEntity?) = RemoteTanda360HoldSpec(
            productPackages = entity?.productPackages?.map { RemoteProductPackage.fromEntity(it) },
            email = entity?.email,
            sourceOfFundCode = entity?.sourceOfFund?.code,
            sourceOfFundTitle = entity?.sourceOfFund?.title,
            purposeCode = entity?.purpose?.code,
            purposeTitle = entity?.purpose?.title,
            tanda360Accounts = entity?.tanda360Accounts?.map { RemoteBankAccount.fromEntity(it) },
            sourceAccount = RemoteBankAccount.fromEntity(entity?.sourceAccount),
            productName = entity?.productName
        )
    }

}
