/*
 * Maps the JSON response for validating a debit card replacement into a CreateDebitCardSpecEntity
 * for the data layer. The nested classes mirror the JSON objects, and @JsonFieldName ties a
 * property to a JSON key when the two names differ. Every field is nullable and defaults to null,
 * so keys missing from the payload still yield an instance. toEntity is the only conversion and
 * reads every nested object null-safely.
 */
package com.brivevex.byon.remote.model.responses.card.debit

import com.brivevex.byon.data.entity.AccountBalanceEntity
import com.brivevex.byon.data.entity.AddressEntity
import com.brivevex.byon.data.entity.BankAccountEntity
import com.brivevex.byon.data.entity.BankCardEntity
import com.brivevex.byon.data.entity.BankLocationEntity
import com.brivevex.byon.data.entity.CreateDebitCardSpecEntity
import com.brivevex.byon.data.entity.CurrencyEntity
import com.brivevex.byon.data.entity.DescriptionEntity
import com.brivevex.byon.data.entity.ReasonEntity
import com.brivevex.byon.data.entity.TipsEntity
import com.brivevex.byon.data.entity.TncEntity
import com.brivevex.byon.remote.model.RemoteTips
import com.brivevex.byon.remote.model.enums.RemoteAtmBranchType
import java.math.BigDecimal
import json.JsonFieldName
import banklocation.BankLocationEntityType
import card.CardType

/**
 * Each JSON key is optional; this holds the account, card details, delivery address, pickup
 * branch, replacement reason, terms version and session id from one response.
 */
data class ResponseValidateReplaceDebitCard(
    val account: BankAccount? = null,
    @JsonFieldName("cardName") val name: String? = null,
    @JsonFieldName("cardType") val type: String? = null,
    @JsonFieldName("cardProfile") val profile: String? = null,
    @JsonFieldName("cardCreationFee") val fee: BigDecimal? = null,

    @JsonFieldName("deliveryAddress") val address: Address? = null,

    @JsonFieldName("pickupBranch") val branch: BankLocation? = null,

    val reason: Reason? = null,
    @JsonFieldName("tacId") val tncVersion: String? = null,
    val onlineSessionId: String? = null

) {

    /**
     * Always builds every nested entity, even when its source object is null, so callers get an
     * entity whose fields are null instead of a null entity. Text enums fall back to UNSPECIFIED
     * rather than failing.
     */
    fun toEntity(): CreateDebitCardSpecEntity {
        return CreateDebitCardSpecEntity(
            account = BankAccountEntity(
                accountBalances = account?.accountBalances?.map { AccountBalanceEntity(currency = CurrencyEntity(code = it.accountCcy), balance = it.balance, isAvailable = it.isAvailable) },
                accountId = account?.accountId,
                accountNo = account?.accountNo,
                accountType = account?.accountType,
                branchCode = account?.branchCode,
                cif = account?.cif,
                mcBit = account?.mcBit,
                productCode = account?.productCode,
                productName = account?.productName,
                isActive = account?.isActive
            ),
            address = AddressEntity(
                street = address?.street,
                postalCode = address?.postalCode,
                province = address?.province,
                city = address?.city,
                district = address?.district,
                subdistrict = address?.subdistrict,
                addressType = address?.addressType
            ),
            branch = BankLocationEntity(
                id = branch?.id,
                name = branch?.name,
                address = branch?.address,
                type = try {
                    // Converts between the two enums by exact constant name. A null branch or type
                    // gives an empty name, which matches no constant, so valueOf throws and the
                    // catch picks UNSPECIFIED; a name missing from BankLocationEntityType falls
                    // back the same way.
                    BankLocationEntityType.valueOf(branch?.type?.name.orEmpty())
                } catch (_: Throwable) {
                    BankLocationEntityType.UNSPECIFIED
                },
                denom = branch?.denom,
                latitude = branch?.latitude,
                longitude = branch?.longitude,
                branchCode = branch?.branchCode
            ),
            tnc = TncEntity(version = tncVersion),
            onlineSessionId = onlineSessionId,
            bankCard = BankCardEntity(
                name = name,
                provider = try {
                    // The card type arrives as free text and must equal a CardType constant name
                    // exactly, case included; null or any other text falls back to UNSPECIFIED.
                    CardType.valueOf(type.orEmpty())
                } catch (_: Throwable) {
                    CardType.UNSPECIFIED
                },
                fee = fee,
                cardProfile = profile
            ),
            reason = ReasonEntity(
                description = DescriptionEntity(
                    title = reason?.title,
                    value = reason?.code,
                    note = reason?.description
                ),
                fee = reason?.fee,
                isNeedToLoadAdditionalData = reason?.isNeedToLoadAdditionalData,
                tips = TipsEntity(
                    description = reason?.tips?.description
                )
            )
        )
    }

    /**
     * Source account; each balance becomes an AccountBalanceEntity whose currency code is
     * accountCcy.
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
     * Branch or ATM for pickup; the JSON keys carry an ATMBranch prefix or suffix that these
     * properties drop.
     */
    data class BankLocation(
        @JsonFieldName("atmBranchId") val id: String? = null,
        @JsonFieldName("nameATMBranch") val name: String? = null,
        @JsonFieldName("addressATMBranch") val address: String? = null,
        @JsonFieldName("typeATMBranch") val type: RemoteAtmBranchType? = null,
        val denom: String? = null,
        val latitude: String? = null,
        val longitude: String? = null,
        val branchCode: String? = null
    )

    /**
     * Delivery address; the keys kecamatan and kelurahan fill district and subdistrict.
     */
    data class Address(
        @JsonFieldName("address") val street: String? = null,
        val postalCode: String? = null,
        val province: String? = null,
        val city: String? = null,
        @JsonFieldName("kecamatan") val district: String? = null,
        @JsonFieldName("kelurahan") val subdistrict: String? = null,
        val addressType: String? = null
    )

    /**
     * One balance line; balance keeps BigDecimal precision through to the entity.
     */
    data class AccountBalance(
        val accountCcy: String? = null,
        val balance: BigDecimal? = null,
        val isAvailable: Boolean? = null
    )

    /**
     * The mapping crosses names: JSON value becomes title, code goes into DescriptionEntity.value,
     * and description goes into note. reasonFee stays a String, unlike the BigDecimal card fee.
     */
    data class Reason(
        val code: String? = null,
        @JsonFieldName("value") val title: String? = null,
        val description: String? = null,
        @JsonFieldName("reasonFee") val fee: String? = null,
        @JsonFieldName("isNeedToLoad") val isNeedToLoadAdditionalData: Boolean? = null,
        val tips: RemoteTips? = null
    )

}
