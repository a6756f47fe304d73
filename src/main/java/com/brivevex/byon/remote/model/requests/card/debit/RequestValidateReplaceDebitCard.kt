/*
 * Defines the request body for validating a debit card replacement and builds it from a
 * `CreateDebitCardSpecEntity`. Gson's `@SerializedName` annotations map several Kotlin property
 * names to different JSON keys. `fromEntity` copies the entity's account, card, address, branch,
 * reason and terms fields into nested request objects, changing only a few formats along the way.
 * All properties are nullable with null defaults, so any field the entity lacks becomes null.
 */
package com.brivevex.byon.remote.model.requests.card.debit

import com.brivevex.byon.data.entity.CreateDebitCardSpecEntity
import com.brivevex.byon.remote.model.RemoteTips
import com.brivevex.byon.remote.model.enums.RemoteAtmBranchType
import java.math.BigDecimal
import com.google.gson.annotations.SerializedName

/**
 * Top-level payload. `fee` goes out as `cardCreationFee` and `tncVersion` as `tacId`. The card fee
 * is a `BigDecimal`, while the reason fee is a `String`.
 */
data class RequestValidateReplaceDebitCard(
    val account: BankAccount? = null,
    @SerializedName("cardName") val name: String? = null,
    @SerializedName("cardType") val type: String? = null,
    @SerializedName("cardProfile") val profile: String? = null,
    @SerializedName("cardCreationFee") val fee: BigDecimal? = null,
    @SerializedName("deliveryAddress") val address: Address? = null,
    @SerializedName("pickupBranch") val branch: BankLocation? = null,
    val reason: Reason? = null,
    @SerializedName("tacId") val tncVersion: String? = null
) {
    /**
     * Account snapshot copied field by field from the entity's account. `accountBalances` is null
     * when the entity has no balance list.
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
        val isActive: Boolean? = null,
    ) {
    }

    /**
     * One balance per currency. The currency is sent only as its code string.
     */
    data class AccountBalance(
        val accountCcy: String? = null,
        val balance: BigDecimal? = null,
        val isAvailable: Boolean? = null
    )

    /**
     * Delivery address. `street` is serialized under the key `address`, and `district` and
     * `subDistrict` go out as `kecamatan` and `kelurahan`.
     */
    data class Address(
        @SerializedName("address") val street: String? = null,
        val postalCode: String? = null,
        val province: String? = null,
        val city: String? = null,
        @SerializedName("kecamatan") val district: String? = null,
        @SerializedName("kelurahan") val subDistrict: String? = null,
        val addressType: String? = null
    )

    /**
     * Pickup ATM or branch. Latitude and longitude stay strings and pass through unparsed. `type`
     * is the only field here whose value is converted.
     */
    data class BankLocation(
        @SerializedName("atmBranchId") val id: String? = null,
        @SerializedName("nameATMBranch") val name: String? = null,
        @SerializedName("addressATMBranch") val address: String? = null,
        @SerializedName("typeATMBranch") val type: RemoteAtmBranchType? = null,
        val denom: String? = null,
        val latitude: String? = null,
        val longitude: String? = null,
        val branchCode: String? = null
    )

    /**
     * Replacement reason. `title` is sent as `value`, and the flag is sent as `isNeedToLoad`.
     */
    data class Reason(
        val code: String? = null,
        @SerializedName("value") val title: String? = null,
        val description: String? = null,
        @SerializedName("reasonFee") val fee: String? = null,
        @SerializedName("isNeedToLoad") val isNeedToLoadAdditionalData: Boolean? = null,
        val tips: RemoteTips? = null
    )

    companion object {

        /**
         * A null entity still produces non-null `account`, `address`, `branch` and `reason`
         * objects whose fields are all null, except `branch.type`, which becomes `UNSPECIFIED`.
         * Only `name`, `type`, `profile`, `fee` and `tncVersion` can be null at the top level.
         */
        fun fromEntity(entity: CreateDebitCardSpecEntity?): RequestValidateReplaceDebitCard {
            // The reason's `code`, `title` and `description` come from the entity reason's
            // `description.value`, `description.title` and `description.note`. The card `type` is
            // the card provider's `name`.
            return RequestValidateReplaceDebitCard(
                account = BankAccount(
                    accountBalances = entity?.account?.accountBalances?.map {
                        // Balances are mapped one to one, keeping their order, so an empty entity
                        // list yields an empty list rather than null.
                        AccountBalance(
                            accountCcy = it.currency?.code,
                            balance = it.balance,
                            isAvailable = it.isAvailable
                        )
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
                name = entity?.bankCard?.name,
                type = entity?.bankCard?.provider?.name,
                profile = entity?.bankCard?.cardProfile,
                address = Address(
                    street = entity?.address?.street,
                    postalCode = entity?.address?.postalCode,
                    province = entity?.address?.province,
                    city = entity?.address?.city,
                    district = entity?.address?.district,
                    subDistrict = entity?.address?.subdistrict,
                    addressType = entity?.address?.addressType
                ),
                branch = BankLocation(
                    id = entity?.branch?.id,
                    name = entity?.branch?.name,
                    address = entity?.branch?.address,
                    // Missing or unknown branch types fall back to UNSPECIFIED
                    type = try {
                        // `valueOf` matches by exact constant name, so a branch type carries over
                        // only when `RemoteAtmBranchType` has a constant spelled identically. A
                        // null type becomes the empty string, which matches no constant.
                        RemoteAtmBranchType.valueOf(entity?.branch?.type?.name ?: "")
                    } catch (e: Throwable) {
                        // The catch takes any `Throwable` from the lookup.
                        RemoteAtmBranchType.UNSPECIFIED
                    },
                    denom = entity?.branch?.denom,
                    latitude = entity?.branch?.latitude,
                    longitude = entity?.branch?.longitude,
                    branchCode = entity?.branch?.branchCode
                ),
                reason = Reason(
                    code = entity?.reason?.description?.value,
                    title = entity?.reason?.description?.title,
                    description = entity?.reason?.description?.note,
                    fee = entity?.reason?.fee,
                    isNeedToLoadAdditionalData = entity?.reason?.isNeedToLoadAdditionalData,
                    tips = RemoteTips.fromEntity(entity?.reason?.tips)
                ),
                fee = entity?.bankCard?.fee,
                tncVersion = entity?.tnc?.version
            )
        }

    }

}
