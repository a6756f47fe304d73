/*
 * Builds the request body for acknowledging a tanda hold hadiah from a Tanda360HoldSpecEntity by
 * copying its values into nested wire types. The outer fromEntity passes each sub-entity to the
 * fromEntity of the matching nested class, and those in turn call Amount.fromEntity and
 * AccountBalance.fromEntity. JsonFieldName annotations give several properties a different
 * serialized key from their Kotlin name. Every mapper accepts a null entity and returns an
 * instance whose fields are null, so a missing sub-entity becomes an object full of nulls rather
 * than an absent value. The mapping is pure, keeps no shared state and has no required call order.
 */
package com.brivevex.byon.remote.model.requests.account.tanda.hold.hadiah

import com.brivevex.byon.data.entity.AccountBalanceEntity
import com.brivevex.byon.data.entity.AmountEntity
import com.brivevex.byon.data.entity.BankAccountEntity
import com.brivevex.byon.data.entity.BankLocationEntity
import com.brivevex.byon.data.entity.ProductTenorEntity
import com.brivevex.byon.data.entity.Tanda360HoldSpecEntity
import com.brivevex.byon.remote.model.enums.RemoteAtmBranchType
import json.JsonFieldName
import java.math.BigDecimal

/**
 * Request ack tanda hold hadiah.
 *
 * @param email                     Optional email address.
 * @param programGroupCode          Product program group code.
 * @param title                     Product package title.
 * @param productTenor              Product tenor detail.
 * @param branch                    Selected branch to pickup.
 * @param sourceAccount             Source account.
 * @param tacId                     Term and condition version.
 * @param onlineSessionId           Online session ID.
 * @param otp                       Generated OTP string.
 * @param transactionId             Transaction ID.
 */
data class RequestAckTandaHoldHadiah(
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
    val onlineSessionId: String? = null,
    @JsonFieldName("responseCodeOTP")
    val otp: String? = null,
    val transactionId: String? = null,
) {
    /**
     * fromEntity never returns null: with a null entity the scalar fields are null, while
     * productTenor, branch and sourceAccount are still built as objects whose fields are null,
     * because each nested fromEntity accepts null. The title and programGroupCode come from
     * selectedProductPackage, the tenor from that package's selectedProductTenor, and tacId comes
     * from the version of the tnc entity.
     */
    companion object {
        /**
         * From entity.
         *
         * @param entity                    Tanda360HoldSpecEntity object.
         *
         * @return                          Instance of RequestAckTandaHoldHadiah.
         */
        fun fromEntity(
            entity: Tanda360HoldSpecEntity?
        ): RequestAckTandaHoldHadiah =
            RequestAckTandaHoldHadiah(
                email = entity?.email,
                programGroupCode = entity?.selectedProductPackage?.programGroupCode,
                title = entity?.selectedProductPackage?.title,
                productTenor = ProductTenor.fromEntity(entity?.selectedProductPackage?.selectedProductTenor),
                branch = BankLocation.fromEntity(entity?.branch),
                sourceAccount = SourceAccount.fromEntity(entity?.sourceAccount),
                tacId = entity?.tnc?.version,
                onlineSessionId = entity?.onlineSessionId,
                otp = entity?.otp,
                transactionId = entity?.transactionId,
            )
    }

    /**
     * Holds the chosen tenor's hold, penalty and gift terms. Several keys are renamed on the wire:
     * amount is sent as holdAmount, tenor as holdPeriod, availableAfterInMonth as availableAfter
     * and destinationAddress as address.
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
        val destinationAddress: String? = null,
    ) {
        /**
         * Named arguments make the mismatch between this argument order and the constructor order
         * harmless. The penalty, amount and giftAmount fields go through Amount.fromEntity, so a
         * null source amount still yields Amount(value = null, currency = null) rather than null.
         * The other fields, including the BigDecimal penaltyPercentage, are copied unchanged.
         */
        companion object {
            /**
             * From entity.
             *
             * @param entity                    ProductTenorEntity object.
             *
             * @return                          Instance of ProductTenor.
             */
            fun fromEntity(
                entity: ProductTenorEntity?
            ): ProductTenor =
                ProductTenor(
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
                    destinationAddress = entity?.destinationAddress,
                )
        }
    }

    /**
     * A money value paired with a currency code, with the currency serialized under the key ccy.
     */
    data class Amount(
        val value: BigDecimal? = null,
        @JsonFieldName("ccy")
        val currency: String? = null,
    ) {
        /**
         * Only the code of the currency entity is kept, so the wire object carries a code string
         * rather than a nested currency. For example, a null entity or a null currency produces a
         * null currency here.
         */
        companion object {
            /**
             * From entity.
             *
             * @param entity                    AmountEntity object.
             *
             * @return                          Instance of Amount.
             */
            fun fromEntity(
                entity: AmountEntity?
            ): Amount =
                Amount(
                    value = entity?.value,
                    currency = entity?.currency?.code
                )
        }
    }

    /**
     * Describes the pickup ATM or branch. The id, name, address, type and filter fields are sent
     * under the remote keys atmBranchId, nameATMBranch, addressATMBranch, typeATMBranch and
     * filterCode, and the coordinates are sent as strings.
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
        val branchCode: String? = null,
        @JsonFieldName("filterCode")
        val filter: String? = null,
    ) {
        /**
         * The type is converted by constant name. A null entity or type turns into an empty name
         * through orEmpty, and valueOf then throws because no enum constant can have an empty
         * name. A name that has no matching RemoteAtmBranchType constant also throws. In both
         * cases runCatching catches the exception and the type falls back to UNSPECIFIED, so this
         * field is never null even when the entity is.
         */
        companion object {
            /**
             * From entity.
             *
             * @param entity                    BankLocationEntity object.
             *
             * @return                          Instance of BankLocation.
             */
            fun fromEntity(
                entity: BankLocationEntity?
            ): BankLocation =
                BankLocation(
                    id = entity?.id,
                    name = entity?.name,
                    address = entity?.address,
                    type = runCatching { RemoteAtmBranchType.valueOf(entity?.type?.name.orEmpty()) }.getOrDefault(
                        RemoteAtmBranchType.UNSPECIFIED
                    ),
                    denom = entity?.denom,
                    latitude = entity?.latitude,
                    longitude = entity?.longitude,
                    branchCode = entity?.branchCode,
                    filter = entity?.filter,
                )
        }
    }

    /**
     * The account the hold is funded from, sent under the key sourceOfFund, and carrying its
     * per-currency balances.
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
        val accountBalances: List<AccountBalance>? = null,
    ) {
        /**
         * The accountBalances field stays null, not empty, when the entity or its list is null.
         * Otherwise each element is converted in order, so the output list has the same length as
         * the source list. The other fields are plain copies.
         */
        companion object {
            /**
             * From entity.
             *
             * @param entity                    BankAccountEntity object.
             *
             * @return                          Instance of SourceAccount.
             */
            fun fromEntity(
                entity: BankAccountEntity?
            ): SourceAccount =
                SourceAccount(
                    productCode = entity?.productCode,
                    productName = entity?.productName,
                    accountNo = entity?.accountNo,
                    accountType = entity?.accountType,
                    branchCode = entity?.branchCode,
                    mcBit = entity?.mcBit,
                    accountId = entity?.accountId,
                    cif = entity?.cif,
                    accountBalances = entity?.accountBalances?.map {
                        // Produces one AccountBalance for each source element, in the same
                        // position it had in the source list.
                        AccountBalance.fromEntity(
                            entity = it
                        )
                    },
                )
        }
    }

    /**
     * One currency balance of the source account, with the currency sent under the key accountCcy.
     */
    data class AccountBalance(
        @JsonFieldName("accountCcy")
        val currency: String? = null,
        val balance: BigDecimal? = null,
        val isAvailable: Boolean? = null,
    ) {
        /**
         * As in Amount.fromEntity, only the currency code is kept. The balance and isAvailable
         * fields are copied as they are, so a null availability stays null and is not treated as
         * false.
         */
        companion object {
            /**
             * From entity.
             *
             * @param entity                    AccountBalanceEntity object.
             *
             * @return                          Instance of AccountBalance.
             */
            fun fromEntity(
                entity: AccountBalanceEntity?
            ): AccountBalance =
                AccountBalance(
                    currency = entity?.currency?.code,
                    balance = entity?.balance,
                    isAvailable = entity?.isAvailable,
                )
        }
    }
}
