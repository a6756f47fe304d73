/*
 * Builds the request body for a debit card replacement summary as a tree of data classes holding
 * the account, card, delivery address, pickup branch and replacement reason. The companion's
 * fromEntity copies a CreateDebitCardSpecEntity into that tree field by field, so callers fill a
 * spec entity first and convert it once. Every property defaults to null, yet fromEntity always
 * creates the nested objects even when their source is missing.
 */
package com.brivevex.byon.remote.model.requests.card.debit

import com.brivevex.byon.data.entity.CreateDebitCardSpecEntity
import com.brivevex.byon.remote.model.RemoteTips
import com.brivevex.byon.remote.model.enums.RemoteAtmBranchType
import java.math.BigDecimal
import json.JsonFieldName

/**
 * Every top-level property is optional, but fromEntity always passes all eight, with the nested
 * objects non-null even when their contents are all null.
 */
data class RequestGetReplaceDebitCardSummary(

    val account: BankAccount? = null,

    @JsonFieldName("cardName")
    val name: String? = null,

    @JsonFieldName("cardType")
    val type: String? = null,

    @JsonFieldName("cardProfile")
    val profile: String? = null,

    @JsonFieldName("cardCreationFee")
    val fee: BigDecimal? = null,

    @JsonFieldName("deliveryAddress")
    val address: Address? = null,

    @JsonFieldName("pickupBranch")
    val branch: BankLocation? = null,

    val reason: Reason? = null
) {
    /**
     * Account snapshot copied from the entity's account; a missing account leaves each property
     * null rather than the whole object.
     */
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
     * One entry per source balance, where accountCcy takes the code of that balance's currency.
     */
    data class AccountBalance(

        val accountCcy: String? = null,

        val balance: BigDecimal? = null,

        val isAvailable: Boolean? = null
    )

    data class Address(

        @JsonFieldName("address")
        val street: String? = null,

        val postalCode: String? = null,

        val province: String? = null,

        val city: String? = null,

        @JsonFieldName("kecamatan")
        val district: String? = null,

        @JsonFieldName("kelurahan")
        val subdistrict: String? = null,

        val addressType: String? = null
    )

    /**
     * Pickup location; after fromEntity, type is the only property here that is never null, since
     * it falls back to UNSPECIFIED.
     */
    data class BankLocation(

        @JsonFieldName("atmBranchId")
        val id: String? = null,

        @JsonFieldName("nameATMBranch")
        val name: String? = null,

        @JsonFieldName("addressATMBranch")
        val address: String? = null,

        @JsonFieldName("typeATMBranch")
        val type: RemoteAtmBranchType? = null,

        val denom: String? = null,

        val latitude: String? = null,

        val longitude: String? = null,

        val branchCode: String? = null
    )

    /**
     * fee is a String here, unlike the BigDecimal card creation fee on the outer request.
     */
    data class Reason(

        val code: String? = null,

        @JsonFieldName("value")
        val title: String? = null,

        val description: String? = null,

        @JsonFieldName("reasonFee")
        val fee: String? = null,

        @JsonFieldName("isNeedToLoad")
        val isNeedToLoadAdditionalData: Boolean? = null,

        val tips: RemoteTips? = null
    )

    companion object {
        fun fromEntity(entity: CreateDebitCardSpecEntity?): RequestGetReplaceDebitCardSummary {
            // Null when the entity, its account or its balance list is null; an empty source list
            // gives an empty list, not null.
            val balances = entity?.account?.accountBalances?.map {
                AccountBalance(
                    accountCcy = it.currency?.code,
                    balance = it.balance,
                    isAvailable = it.isAvailable
                )
            }
            val productCode = entity?.account?.productCode
            val productName = entity?.account?.productName
            val accountNo = entity?.account?.accountNo
            val accountType = entity?.account?.accountType
            val branchCode = entity?.account?.branchCode
            val cif = entity?.account?.cif
            val mcBit = entity?.account?.mcBit
            val accountId = entity?.account?.accountId
            val accountStatus = entity?.account?.isActive

            // Built unconditionally, so a null entity yields a BankAccount whose properties are
            // all null instead of a null account.
            val account = BankAccount(
                accountBalances = balances,
                accountId = accountId,
                accountNo = accountNo,
                accountType = accountType,
                branchCode = branchCode,
                cif = cif,
                mcBit = mcBit,
                productCode = productCode,
                productName = productName,
                isActive = accountStatus,
            )

            val cardName = entity?.bankCard?.name
            // cardType takes the name of the card's provider, not a type property of the card.
            val cardType = entity?.bankCard?.provider?.name
            val cardProfile = entity?.bankCard?.cardProfile
            val cardCreationFee = entity?.bankCard?.fee

            // Like the account, the address object is always created, so a missing entity address
            // becomes an Address with every field null.
            val address = Address(
                street = entity?.address?.street,
                postalCode = entity?.address?.postalCode,
                province = entity?.address?.province,
                city = entity?.address?.city,
                district = entity?.address?.district,
                subdistrict = entity?.address?.subdistrict,
                addressType = entity?.address?.addressType
            )

            // valueOf throws for any name that is not exactly a RemoteAtmBranchType constant,
            // including the fallback used when the source type is null, and runCatching turns that
            // failure into the default; a source type whose name matches a constant maps straight
            // across.
            val branch = BankLocation(
                id = entity?.branch?.id,
                name = entity?.branch?.name,
                address = entity?.branch?.address,
                // A missing or unknown branch type falls back to UNSPECIFIED
                type = runCatching { RemoteAtmBranchType.valueOf(entity?.branch?.type?.name ?: "") }.getOrDefault(
                    RemoteAtmBranchType.UNSPECIFIED
                ),
                denom = entity?.branch?.denom,
                latitude = entity?.branch?.latitude,
                longitude = entity?.branch?.longitude,
                branchCode = entity?.branch?.branchCode,
            )

            // Source names shift here: code comes from description.value, title from
            // description.title and description from description.note.
            val reason = Reason(
                code = entity?.reason?.description?.value,
                title = entity?.reason?.description?.title,
                description = entity?.reason?.description?.note,
                fee = entity?.reason?.fee,
                isNeedToLoadAdditionalData = entity?.reason?.isNeedToLoadAdditionalData,
                tips = RemoteTips.fromEntity(entity?.reason?.tips)
            )

            // Arguments are positional and must follow the constructor order; name, type and
            // profile are all String?, so swapping them would still compile and silently send the
            // wrong values.
            return RequestGetReplaceDebitCardSummary(account, cardName, cardType, cardProfile, cardCreationFee, address, branch, reason)
        }
    }
}
