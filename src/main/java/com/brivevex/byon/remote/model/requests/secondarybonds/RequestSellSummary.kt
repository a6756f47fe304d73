/*
 * Builds the Gson request body for a secondary-bond sell summary from a stored redeem spec. The
 * companion fromEntity copies top-level values from the spec and its capability, then passes the
 * nested account and stamp-duty entities to each nested class's own fromEntity. Those nested
 * mappers (account, recipient account, stamp duty, stamp-duty transaction) each copy one entity
 * field by field and build deeper levels the same way. Every property is nullable with a null
 * default, so a null entity at any level leaves fields null instead of throwing.
 */
package com.brivevex.byon.remote.model.requests.secondarybonds

import com.brivevex.byon.data.entity.BankAccountEntity
import com.brivevex.byon.data.entity.BondsRedeemSpecEntity
import com.brivevex.byon.data.entity.FeeConstraintEntity
import com.brivevex.byon.data.entity.StampDutyTransactionEntity
import com.brivevex.byon.remote.model.RemoteAccountBalance
import com.brivevex.byon.remote.model.RemoteInvestmentProduct
import java.math.BigDecimal
import com.google.gson.annotations.SerializedName

data class RequestSellSummary(
    val calculateId: String? = null,
    val amount: BigDecimal? = null,
    @SerializedName("cifId")
    val bondsId: String? = null,
    @SerializedName("productAccountNo")
    val productAccountNumber: String? = null,
    val productCode: String? = null,
    val productName: String? = null,
    val productDescription: String? = null,
    val productCategory: String? = null,
    val productRiskProfile: String? = null,
    val productCurrency: String? = null,
    @SerializedName("securityNo")
    val securityNumber: String? = null,
    val yearPerformancePercent: BigDecimal? = null,
    val couponRate: BigDecimal? = null,
    @SerializedName("maturityDate")
    val maturityDateInIso: String? = null,
    val faceValue: BigDecimal? = null,
    val navAmount: BigDecimal? = null,
    val capitalPrice: BigDecimal? = null,
    val tax: BigDecimal? = null,
    @SerializedName("settlementDate")
    val settlementDateInIso: String? = null,
    @SerializedName("suitabilityBit")
    val isSuitabilityBit: Boolean? = null,
    @SerializedName("transactionFee")
    val fee: BigDecimal? = null,
    @SerializedName("source")
    val sourceAccount: RemoteInvestmentProduct? = null,
    @SerializedName("sourceOfFund")
    val recipientAccount: RequestRecipientAccount? = null,
    val stampDutyTransaction: RequestStampDutyTransaction? = null,
    val totalAmount: BigDecimal? = null,
    @SerializedName("isSyariah")
    val isSharia: Boolean? = null
) {
    companion object {
        /**
         * Only calculateId, amount, totalAmount and the three nested objects come from the entity
         * itself; all other values come from its capability. When entity is null, every copied
         * value is null. The recipient account and stamp-duty transaction are still built as
         * objects whose fields are null, because their fromEntity methods always construct an
         * instance.
         */
        fun fromEntity(entity: BondsRedeemSpecEntity?): RequestSellSummary {
            // The capability is read once, so every capability field below needs a safe call. When
            // either the entity or its capability is null, all of these fields become null
            // together.
            val capability = entity?.capability

            return RequestSellSummary(
                calculateId = entity?.calculateId,
                amount = entity?.amount,
                bondsId = capability?.bondsId,
                productAccountNumber = capability?.productAccountNumber,
                productCode = capability?.productCode,
                productName = capability?.productName,
                productDescription = capability?.productDescription,
                productCategory = capability?.productCategory,
                productRiskProfile = capability?.productRiskProfile,
                productCurrency = capability?.productCurrency,
                securityNumber = capability?.securityNumber,
                yearPerformancePercent = capability?.yearPerformancePercent,
                couponRate = capability?.couponRate,
                maturityDateInIso = capability?.maturityDateInIso,
                faceValue = capability?.faceValue,
                navAmount = capability?.navAmount,
                capitalPrice = capability?.capitalPrice,
                tax = capability?.tax,
                settlementDateInIso = capability?.settlementDateInIso,
                isSuitabilityBit = capability?.isSuitabilityBit,
                fee = capability?.fee,
                sourceAccount = RemoteInvestmentProduct.fromEntity(entity?.sourceAccount),
                recipientAccount = RequestRecipientAccount.fromEntity(entity?.recipientAccount),
                stampDutyTransaction = RequestStampDutyTransaction.fromEntity(entity?.stampDutyTransaction),
                totalAmount = entity?.totalAmount,
                isSharia = capability?.isSharia
            )
        }
    }

    /**
     * Account shape used only inside the stamp-duty transaction. It has the same fields as
     * RequestRecipientAccount except labelDebitAccount, so a change to one of them may need the
     * same change in the other.
     */
    data class RequestAccount(
        val accountBalances: List<RemoteAccountBalance>? = null,
        val accountId: String? = null,
        val accountNo: String? = null,
        val accountType: String? = null,
        val branchCode: String? = null,
        val cif: String? = null,
        val mcBit: String? = null,
        val productCode: String? = null,
        val productName: String? = null
    ) {
        companion object {
            fun fromEntity(entity: BankAccountEntity?): RequestAccount {
                return RequestAccount(
                    accountBalances = entity?.accountBalances?.map {
                        RemoteAccountBalance.fromEntity(it)
                    },
                    accountId = entity?.accountId,
                    accountNo = entity?.accountNo,
                    accountType = entity?.accountType,
                    branchCode = entity?.branchCode,
                    cif = entity?.cif,
                    mcBit = entity?.mcBit,
                    productCode = entity?.productCode,
                    productName = entity?.productName
                )
            }
        }
    }

    /**
     * Sent under the "sourceOfFund" key. It is built from the same BankAccountEntity type as
     * RequestAccount but also carries labelDebitAccount.
     */
    data class RequestRecipientAccount(
        val accountBalances: List<RemoteAccountBalance>? = null,
        val accountId: String? = null,
        val accountNo: String? = null,
        val accountType: String? = null,
        val labelDebitAccount: String? = null,
        val branchCode: String? = null,
        val cif: String? = null,
        val mcBit: String? = null,
        val productCode: String? = null,
        val productName: String? = null
    ) {
        companion object {
            fun fromEntity(entity: BankAccountEntity?): RequestRecipientAccount {
                return RequestRecipientAccount(
                    accountBalances = entity?.accountBalances?.map {
                        // Uses the same balance mapping as RequestAccount, with the same handling:
                        // null stays null and element order is kept.
                        RemoteAccountBalance.fromEntity(it)
                    },
                    accountId = entity?.accountId,
                    accountNo = entity?.accountNo,
                    accountType = entity?.accountType,
                    labelDebitAccount = entity?.labelDebitAccount,
                    branchCode = entity?.branchCode,
                    cif = entity?.cif,
                    mcBit = entity?.mcBit,
                    productCode = entity?.productCode,
                    productName = entity?.productName
                )
            }
        }
    }

    /**
     * Carries the stamp-duty fee constraint (minimumAmount and fee) copied straight from
     * FeeConstraintEntity. A null entity gives an instance with both values null.
     */
    data class RequestStampDuty(
        val minimumAmount: BigDecimal? = null,
        val fee: BigDecimal? = null
    ) {
        companion object {
            fun fromEntity(entity: FeeConstraintEntity?): RequestStampDuty {
                return RequestStampDuty(
                    minimumAmount = entity?.minimumAmount,
                    fee = entity?.fee
                )
            }
        }
    }

    /**
     * Groups the stamp-duty fee constraint with the account used for stamp duty, sent under the
     * "stampDutyTransaction" key.
     */
    data class RequestStampDutyTransaction(
        val feeConstraint: RequestStampDuty? = null,
        val account: RequestAccount? = null
    ) {
        companion object {
            /**
             * Always returns an instance whose feeConstraint and account are both non-null
             * objects, even when entity is null, because both child mappers construct objects
             * unconditionally.
             */
            fun fromEntity(entity: StampDutyTransactionEntity?): RequestStampDutyTransaction {
                return RequestStampDutyTransaction(
                    feeConstraint = RequestStampDuty.fromEntity(entity?.feeConstraint),
                    account = RequestAccount.fromEntity(entity?.account)
                )
            }
        }
    }
}
