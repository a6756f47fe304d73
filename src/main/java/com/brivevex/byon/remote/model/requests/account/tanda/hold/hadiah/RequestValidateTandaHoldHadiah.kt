/*
 * Builds the request body for validating a hold-with-gift order by copying fields from a
 * Tanda360HoldSpecEntity and its nested entities into flat wire models whose fields can all be
 * null. Each nested type has a companion fromEntity that maps its matching entity, and the
 * top-level fromEntity calls them in turn, so data flows one way, from entity to request. Null
 * input at any level does not throw: plain fields become null, while nested objects are still
 * created with null contents. The JsonFieldName annotations set the serialized keys, so a property
 * can be renamed without changing the wire format.
 */
package com.brivevex.byon.remote.model.requests.account.tanda.hold.hadiah

import com.brivevex.byon.data.entity.AccountBalanceEntity
import com.brivevex.byon.data.entity.AmountEntity
import com.brivevex.byon.data.entity.BankAccountEntity
import com.brivevex.byon.data.entity.BankLocationEntity
import com.brivevex.byon.data.entity.ProductTenorEntity
import com.brivevex.byon.data.entity.Tanda360HoldSpecEntity
import com.brivevex.byon.remote.model.enums.RemoteAtmBranchType

import java.math.BigDecimal

import json.JsonFieldName

data class RequestValidateTandaHoldHadiah(
    val email: String? = null,
    @JsonFieldName("groupProgCode")
    val programGroupCode: String? = null,
    val title: String? = null,
    val productTenor: ProductTenor? = null,
    @JsonFieldName("pickupBranch")
    val branch: BankLocation? = null,
    @JsonFieldName("sourceOfFund")
    val sourceAccount: SourceAccount? = null,
    val tacId: String? = null,
    val transactionId: String? = null
) {

    companion object {
        /**
         * With a null entity the result still holds non-null productTenor, branch and
         * sourceAccount objects whose fields are null, and branch.type is UNSPECIFIED. tacId is
         * taken from tnc.version. The source account is mapped inline with the same field list as
         * SourceAccount.fromEntity, so a field added to one mapping is not picked up by the other.
         */
        fun fromEntity(entity: Tanda360HoldSpecEntity?) = RequestValidateTandaHoldHadiah(
            email = entity?.email,
            programGroupCode = entity?.selectedProductPackage?.programGroupCode,
            title = entity?.selectedProductPackage?.title,
            productTenor = ProductTenor.fromEntity(entity?.selectedProductPackage?.selectedProductTenor),
            branch = BankLocation.fromEntity(entity?.branch),
            sourceAccount = SourceAccount(
                productCode = entity?.sourceAccount?.productCode,
                productName = entity?.sourceAccount?.productName,
                accountNo = entity?.sourceAccount?.accountNo,
                accountType = entity?.sourceAccount?.accountType,
                branchCode = entity?.sourceAccount?.branchCode,
                mcBit = entity?.sourceAccount?.mcBit,
                accountId = entity?.sourceAccount?.accountId,
                cif = entity?.sourceAccount?.cif,
                accountBalances = entity?.sourceAccount?.accountBalances?.map { balance ->
                    AccountBalance.fromEntity(balance)
                }
            ),
            tacId = entity?.tnc?.version,
            transactionId = entity?.transactionId
        )
    }

    /**
     * Several keys are renamed on the wire: amount is sent as holdAmount, tenor as holdPeriod and
     * destinationAddress as address, so the server never sees these property names.
     */
    data class ProductTenor(
        val penaltyType: String? = null,
        val penalty: Amount? = null,
        val giftAmount: Amount? = null,
        val giftAmountType: String? = null,
        val giftType: String? = null,
        @JsonFieldName("availableAfter")
        val availableAfterInMonth: Int? = null,
        val availabilityDate: String? = null,
        @JsonFieldName("holdAmount")
        val amount: Amount? = null,
        val holdAmountType: String? = null,
        @JsonFieldName("holdPeriod")
        val tenor: Int? = null,
        val programCode: String? = null,
        val giftCode: String? = null,
        val holdCode: String? = null,
        val holdReason: String? = null,
        val penaltyPercentage: BigDecimal? = null,
        val maturityDate: String? = null,
        @JsonFieldName("address")
        val destinationAddress: String? = null
    ) {
        companion object {
            /**
             * Copies fields one to one, but the three money fields go through Amount.fromEntity.
             * Each of penalty, amount and giftAmount is therefore a non-null Amount, even when the
             * entity or that field is null.
             */
            fun fromEntity(entity: ProductTenorEntity?) = ProductTenor(
                tenor = entity?.tenor,
                penalty = Amount.fromEntity(entity?.penalty),
                programCode = entity?.programCode,
                giftCode = entity?.giftCode,
                amount = Amount.fromEntity(entity?.amount),
                penaltyPercentage = entity?.penaltyPercentage,
                penaltyType = entity?.penaltyType,
                giftAmount = Amount.fromEntity(entity?.giftAmount),
                giftAmountType = entity?.giftAmountType,
                giftType = entity?.giftType,
                availableAfterInMonth = entity?.availableAfterInMonth,
                availabilityDate = entity?.availabilityDate,
                holdAmountType = entity?.holdAmountType,
                holdCode = entity?.holdCode,
                holdReason = entity?.holdReason,
                maturityDate = entity?.maturityDate,
                destinationAddress = entity?.destinationAddress
            )
        }
    }

    data class Amount(
        val value: BigDecimal? = null,
        @JsonFieldName("ccy")
        val currency: String? = null
    ) {
        companion object {
            /**
             * Keeps only the currency's code. An entity with value 250000 and a set currency
             * becomes Amount(value = 250000, currency = that currency's code), serialized under
             * the key ccy.
             */
            fun fromEntity(
                entity: AmountEntity?
            ) = Amount(
                value = entity?.value,
                currency = entity?.currency?.code
            )
        }
    }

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
        val branchCode: String? = null,
        @JsonFieldName("filterCode")
        val filter: String? = null
    ) {
        companion object {
            /**
             * type is converted by its name into RemoteAtmBranchType, so a branch type comes
             * through only if both sides use the same constant name. All other fields are copied
             * unchanged.
             */
            fun fromEntity(entity: BankLocationEntity?) = BankLocation(
                id = entity?.id,
                name = entity?.name,
                address = entity?.address,
                // Missing or unmatched branch types fall back to UNSPECIFIED
                type = runCatching {
                    // valueOf needs an exact, case-sensitive constant name and throws when nothing
                    // matches. runCatching turns that, or any other exception raised here, into
                    // the default below.
                    RemoteAtmBranchType.valueOf(entity?.type?.name ?: "")
                }.getOrDefault(RemoteAtmBranchType.UNSPECIFIED),
                denom = entity?.denom,
                latitude = entity?.latitude,
                longitude = entity?.longitude,
                branchCode = entity?.branchCode,
                filter = entity?.filter
            )
        }
    }

    /**
     * The parent request serializes this object under the key sourceOfFund.
     */
    data class SourceAccount(
        val productCode: String? = null,
        val productName: String? = null,
        val accountNo: String? = null,
        val accountType: String? = null,
        val branchCode: String? = null,
        val mcBit: String? = null,
        val accountId: String? = null,
        val cif: String? = null,
        val accountBalances: List<AccountBalance>? = null
    ) {
        companion object {
            /**
             * A null balance list stays null and an empty one becomes an empty list. Each element
             * is converted through AccountBalance.fromEntity.
             */
            fun fromEntity(entity: BankAccountEntity?) = SourceAccount(
                productCode = entity?.productCode,
                productName = entity?.productName,
                accountNo = entity?.accountNo,
                accountType = entity?.accountType,
                branchCode = entity?.branchCode,
                mcBit = entity?.mcBit,
                accountId = entity?.accountId,
                cif = entity?.cif,
                accountBalances = entity?.accountBalances?.map { balance ->
                    AccountBalance.fromEntity(balance)
                }
            )
        }
    }

    data class AccountBalance(
        @JsonFieldName("accountCcy")
        val currency: String? = null,
        val balance: BigDecimal? = null,
        val isAvailable: Boolean? = null
    ) {
        companion object {
            /**
             * As in Amount, only the currency code is kept, and it is sent under the key
             * accountCcy.
             */
            fun fromEntity(entity: AccountBalanceEntity?) = AccountBalance(
                currency = entity?.currency?.code,
                balance = entity?.balance,
                isAvailable = entity?.isAvailable
            )
        }
    }

}
