/*
 * Builds a request body for a hold-with-gift summary by copying a Tanda360HoldSpecEntity and its
 * nested entities into plain nullable data classes, with some JSON keys renamed through
 * JsonFieldName. Control starts at the outer companion's fromEntity. It reads the selected product
 * package and passes its tenor to ProductTenor.fromEntity, which calls Amount.fromEntity three
 * times; it also passes the branch to BankLocation.fromEntity and the source account to
 * SourceAccount.fromEntity, which maps each balance through AccountBalance.fromEntity. Every
 * factory accepts null and uses safe calls, and no state is shared, so the calls need no
 * particular order.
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

/**
 * Every property is nullable and defaults to null, so an instance can be built with any subset of
 * values. In JSON, programGroupCode is written as groupProgCode, branch as pickupBranch and
 * sourceAccount as sourceOfFund.
 */
data class RequestTandaHoldHadiahSummary(
    val email: String? = null,

    @JsonFieldName(value = "groupProgCode")
    val programGroupCode: String? = null,
    val title: String? = null,
    val productTenor: ProductTenor? = null,

    @JsonFieldName(value = "pickupBranch")
    val branch: BankLocation? = null,

    @JsonFieldName(value = "sourceOfFund")
    val sourceAccount: SourceAccount? = null,

    val transactionId: String? = null
) {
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
             * A null entity gives a SourceAccount whose fields are all null. accountBalances is
             * null when the entity or its list is null, and an empty list stays empty. Otherwise
             * each balance is converted in list order, so three entity balances give three
             * AccountBalance entries.
             */
            fun fromEntity(entity: BankAccountEntity?): SourceAccount {
                return SourceAccount(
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
    }

    /**
     * In JSON, id, name, address and type are written as atmBranchId, nameATMBranch,
     * addressATMBranch and typeATMBranch, and filter is written as filterCode.
     */
    data class BankLocation(
        @JsonFieldName(value = "atmBranchId")
        val id: String? = null,

        @JsonFieldName(value = "nameATMBranch")
        val name: String? = null,

        @JsonFieldName(value = "addressATMBranch")
        val address: String? = null,

        @JsonFieldName(value = "typeATMBranch")
        val type: RemoteAtmBranchType? = null,
        val denom: String? = null,
        val latitude: String? = null,
        val longitude: String? = null,
        val branchCode: String? = null,

        @JsonFieldName(value = "filterCode")
        val filter: String? = null,
    ) {
        companion object {
            fun fromEntity(entity: BankLocationEntity?): BankLocation {
                return BankLocation(
                    id = entity?.id,
                    name = entity?.name,
                    address = entity?.address,
                    // Unknown or missing types fall back to UNSPECIFIED
                    type = try {
                        // The type is matched by constant name, so the entity's type name must
                        // equal a RemoteAtmBranchType constant name exactly. When the entity or
                        // its type is null, valueOf receives an empty name that matches no
                        // constant and throws, which the catch below turns into the fallback.
                        RemoteAtmBranchType.valueOf(entity?.type?.name ?: "")
                    } catch (e: Throwable) {
                        RemoteAtmBranchType.UNSPECIFIED
                    },
                    denom = entity?.denom,
                    latitude = entity?.latitude,
                    longitude = entity?.longitude,
                    branchCode = entity?.branchCode,
                    filter = entity?.filter
                )
            }
        }
    }

    data class AccountBalance(
        @JsonFieldName(value = "accountCcy")
        val currency: String? = null,
        val balance: BigDecimal? = null,
        val isAvailable: Boolean? = null
    ) {
        companion object {
            /**
             * The currency is reduced to its code string, and a null currency gives a null code.
             */
            fun fromEntity(entity: AccountBalanceEntity?): AccountBalance {
                return AccountBalance(
                    currency = entity?.currency?.code,
                    balance = entity?.balance,
                    isAvailable = entity?.isAvailable
                )
            }
        }
    }

    /**
     * In JSON, currency is written as ccy. Both fields stay null when the source entity is null.
     */
    data class Amount(
        val value: BigDecimal? = null,

        @JsonFieldName(value = "ccy")
        val currency: String? = null
    ) {
        companion object {
            fun fromEntity(entity: AmountEntity?): Amount {
                return Amount(
                    value = entity?.value,
                    currency = entity?.currency?.code
                )
            }
        }
    }

    /**
     * In JSON, availableAfterInMonth is written as availableAfter, amount as holdAmount, tenor as
     * holdPeriod and destinationAddress as address.
     */
    data class ProductTenor(
        val penaltyType: String? = null,
        val penalty: Amount? = null,
        val giftAmount: Amount? = null,
        val giftAmountType: String? = null,
        val giftType: String? = null,

        @JsonFieldName(value = "availableAfter")
        val availableAfterInMonth: Int? = null,
        val availabilityDate: String? = null,

        @JsonFieldName(value = "holdAmount")
        val amount: Amount? = null,
        val holdAmountType: String? = null,

        @JsonFieldName(value = "holdPeriod")
        val tenor: Int? = null,
        val programCode: String? = null,
        val giftCode: String? = null,
        val holdCode: String? = null,
        val holdReason: String? = null,
        val penaltyPercentage: BigDecimal? = null,
        val maturityDate: String? = null,

        @JsonFieldName(value = "address")
        val destinationAddress: String? = null,
    ) {
        companion object {
            fun fromEntity(entity: ProductTenorEntity?): ProductTenor {
                // Amount.fromEntity returns an object even for null input. As a result, penalty,
                // amount and giftAmount are never null here, even when the entity or its amounts
                // are missing; they simply hold all-null fields.
                return ProductTenor(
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
    }

    companion object {
        fun fromEntity(entity: Tanda360HoldSpecEntity?): RequestTandaHoldHadiahSummary {
            // A null selectedProductPackage leaves programGroupCode and title null but still
            // produces a non-null, all-null ProductTenor. In the same way, a null branch or source
            // account still produces empty nested objects, because each factory always returns an
            // instance. The branch type is the one exception, since it becomes UNSPECIFIED.
            return RequestTandaHoldHadiahSummary(
                email = entity?.email,
                programGroupCode = entity?.selectedProductPackage?.programGroupCode,
                title = entity?.selectedProductPackage?.title,
                productTenor = ProductTenor.fromEntity(entity
                    ?.selectedProductPackage?.selectedProductTenor),
                branch = BankLocation.fromEntity(entity?.branch),
                sourceAccount = SourceAccount.fromEntity(entity?.sourceAccount),
                transactionId = entity?.transactionId
            )
        }
    }
}
