/*
 * Turns a CreateDebitCardSpecEntity into a serializable request for acknowledging a debit card
 * replacement, copying card, account, delivery address, pickup branch, reason, terms version,
 * session and OTP values. The nested data classes mirror the entity's sub-objects, and
 * JsonFieldName annotations give many properties a different key on the wire than their Kotlin
 * names. fromEntity is the only mapping shown. It reads every source value through safe calls, so
 * a missing entity or sub-object leaves fields null instead of failing.
 */
package com.brivevex.byon.remote.model.requests.card.debit

import com.brivevex.byon.data.entity.CreateDebitCardSpecEntity
import com.brivevex.byon.remote.model.RemoteTips
import com.brivevex.byon.remote.model.enums.RemoteAtmBranchType
import json.JsonFieldName
import java.math.BigDecimal

/**
 * Every property is nullable and defaults to null, so a request can be built with any subset of
 * values.
 */
data class RequestAckReplaceDebitCard(
    val pan: String? = null,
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

    val reason: Reason? = null,

    @JsonFieldName("tacId")
    val tncVersion: String? = null,
    val onlineSessionId: String? = null,

    @JsonFieldName("responseCodeOTP")
    val otp: String? = null
) {

    companion object {

        /**
         * Even for a null entity, the account, address, branch and reason objects are always
         * created rather than left null. Their fields come out null, except that the branch type
         * becomes UNSPECIFIED and tips is whatever RemoteTips.fromEntity returns for null.
         */
        fun fromEntity(entity: CreateDebitCardSpecEntity?): RequestAckReplaceDebitCard {
            return RequestAckReplaceDebitCard(
                pan = entity?.bankCard?.number,
                account = BankAccount(
                    accountBalances = entity?.account?.accountBalances?.map {
                        // Each entity balance becomes one AccountBalance carrying only the
                        // currency code, not the currency object. An empty source list stays
                        // empty, and a missing account or balance list gives null.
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
                fee = entity?.bankCard?.fee,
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
                    // unknown or missing branch types fall back to UNSPECIFIED
                    type = try {
                        // valueOf matches the exact, case-sensitive constant name. A null branch
                        // or type turns into the empty string, which matches no constant, so
                        // valueOf throws and the catch below applies.
                        RemoteAtmBranchType.valueOf(entity?.branch?.type?.name ?: "")
                    } catch (_: Throwable) {
                        RemoteAtmBranchType.UNSPECIFIED
                    },
                    denom = entity?.branch?.denom,
                    latitude = entity?.branch?.latitude,
                    longitude = entity?.branch?.longitude,
                    branchCode = entity?.branch?.branchCode
                ),
                tncVersion = entity?.tnc?.version,
                onlineSessionId = entity?.onlineSessionId,
                otp = entity?.otp,
                reason = Reason(
                    code = entity?.reason?.description?.value,
                    title = entity?.reason?.description?.title,
                    description = entity?.reason?.description?.note,
                    fee = entity?.reason?.fee,
                    isNeedToLoadAdditionalData = entity?.reason?.isNeedToLoadAdditionalData,
                    tips = RemoteTips.fromEntity(entity?.reason?.tips)
                )
            )
        }
    }

    /**
     * On the wire, street is sent under the key "address", and district and subDistrict are sent
     * as "kecamatan" and "kelurahan".
     */
    data class Address(
        @JsonFieldName("address")
        val street: String? = null,
        val postalCode: String? = null,
        val province: String? = null,
        val city: String? = null,

        @JsonFieldName("kecamatan")
        val district: String? = null,

        @JsonFieldName("kelurahan")
        val subDistrict: String? = null,
        val addressType: String? = null
    )

    /**
     * The branch id, name, address and type go out under ATM-branch keys. The type is the enum
     * value resolved in fromEntity, not the entity's own type.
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
     * No property is renamed, so each is serialized under its Kotlin name.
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
     * accountCcy holds only the currency code string taken from the entity's currency.
     */
    data class AccountBalance(
        val accountCcy: String? = null,
        val balance: BigDecimal? = null,
        val isAvailable: Boolean? = null
    )

    /**
     * fromEntity fills code from the entity description's value and title from its title. Because
     * title is serialized under the key "value", the wire key "value" carries the title, not the
     * description's value. fee is a String here, and fromEntity assigns the entity reason's fee to
     * it without conversion.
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
}
