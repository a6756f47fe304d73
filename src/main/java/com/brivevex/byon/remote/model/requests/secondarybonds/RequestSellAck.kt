/*
 * Builds the JSON request body that acknowledges a secondary-market bond sale, taking its data
 * from a BondsRedeemSpecEntity. The top-level fromEntity copies the amount, OTP, session and TAC
 * fields from the entity itself. It copies each product field from the entity's capability and
 * hands each nested object to that object's own fromEntity. RequestStampDutyTransaction builds a
 * RequestStampDuty and a RequestAccount, while the recipient account is built directly. The
 * converters shown here use safe calls throughout, so null input gives null fields instead of an
 * exception, and Gson annotations set the key each field has on the wire.
 */
package com.brivevex.byon.remote.model.requests.secondarybonds

import com.google.gson.annotations.SerializedName
import com.brivevex.byon.data.entity.BankAccountEntity
import com.brivevex.byon.data.entity.BondsRedeemSpecEntity
import com.brivevex.byon.data.entity.FeeConstraintEntity
import com.brivevex.byon.data.entity.StampDutyTransactionEntity
import com.brivevex.byon.remote.model.RemoteAccountBalance
import com.brivevex.byon.remote.model.RemoteBondsPrebook
import com.brivevex.byon.remote.model.RemoteInvestmentProduct
import java.math.BigDecimal

data class RequestSellAck(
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
    val prebook: RemoteBondsPrebook? = null,
    @SerializedName("source")
    val sourceAccount: RemoteInvestmentProduct? = null,
    @SerializedName("sourceOfFund")
    val recipientAccount: RequestRecipientAccount? = null,
    val stampDutyTransaction: RequestStampDutyTransaction? = null,
    @SerializedName("responseCodeOTP")
    val otp: String? = null,
    val onlineSessionId: String? = null,
    @SerializedName("tacId")
    val tacIdentifiers: List<String>? = null,
    @SerializedName("isSyariah")
    val isSharia: Boolean? = null,
)
{
    // Account shape used only inside the stamp duty transaction. Unlike RequestRecipientAccount,
    // it has no accountName.
    data class RequestAccount(
        val accountBalances: List<RemoteAccountBalance>? = null,
        val accountId: String? = null,
        val accountNo: String? = null,
        val accountType: String? = null,
        val branchCode: String? = null,
        val cif: String? = null,
        val mcBit: String? = null,
        val productCode: String? = null,
        val productName: String? = null,
    ){
        companion object{
            /**
             * Takes a nullable entity and still returns a RequestAccount instance; with null input
             * every field is null. Balances are converted one element at a time through
             * RemoteAccountBalance.fromEntity, and a null balance list stays null instead of
             * becoming empty.
             */
            fun fromEntity(context: BankAccountEntity?): RequestAccount {
                return RequestAccount(
                    accountBalances = context?.accountBalances?.map { RemoteAccountBalance.fromEntity(it) },
                    accountId = context?.accountId,
                    accountNo = context?.accountNo,
                    accountType = context?.accountType,
                    branchCode = context?.branchCode,
                    cif = context?.cif,
                    mcBit = context?.mcBit,
                    productCode = context?.productCode,
                    productName = context?.productName,
                )
            }
        }
    }

    // Serialized under the sourceOfFund key. It holds accountName in addition to the fields that
    // RequestAccount has.
    data class RequestRecipientAccount(
        val accountBalances: List<RemoteAccountBalance>? = null,
        val accountId: String? = null,
        val accountNo: String? = null,
        val branchCode: String? = null,
        val cif: String? = null,
        val mcBit: String? = null,
        val productCode: String? = null,
        val productName: String? = null,
        val accountName: String? = null,
        val accountType: String? = null,
    ){
        companion object{
            /**
             * Handles null like RequestAccount.fromEntity: a null entity gives an instance whose
             * fields are all null, not a null object.
             */
            fun fromEntity(context: BankAccountEntity?) : RequestRecipientAccount {
                return RequestRecipientAccount(
                    accountBalances = context?.accountBalances?.map { RemoteAccountBalance.fromEntity(it) },
                    accountId = context?.accountId,
                    accountNo = context?.accountNo,
                    branchCode = context?.branchCode,
                    cif = context?.cif,
                    mcBit = context?.mcBit,
                    productCode = context?.productCode,
                    productName = context?.productName,
                    accountName = context?.accountName,
                    accountType = context?.accountType,
                )
            }
        }
    }

    // Stamp duty fee constraint. minimumAmount and fee are copied unchanged from
    // FeeConstraintEntity, with no calculation.
    data class RequestStampDuty(
        val minimumAmount: BigDecimal? = null,
        val fee: BigDecimal? = null,
    ){
        companion object{
            fun fromEntity(context: FeeConstraintEntity?): RequestStampDuty {
                return RequestStampDuty(
                    minimumAmount = context?.minimumAmount,
                    fee = context?.fee,
                )
            }
        }
    }

    data class RequestStampDutyTransaction(
        val feeConstraint: RequestStampDuty? = null,
        val account: RequestAccount? = null,
    ){
        companion object{
            /**
             * Builds both children even when context is null. The request then holds a
             * stampDutyTransaction whose feeConstraint and account objects exist but contain only
             * null fields; they are not left out.
             */
            fun fromEntity(context: StampDutyTransactionEntity?): RequestStampDutyTransaction {
                return RequestStampDutyTransaction(
                    feeConstraint = RequestStampDuty.fromEntity(context?.feeConstraint),
                    account = RequestAccount.fromEntity(context?.account),
                )
            }
        }
    }

    companion object{
        /**
         * amount, prebook, sourceAccount, recipientAccount, stampDutyTransaction, otp,
         * onlineSessionId and tacIdentifiers come from the entity itself. Every product field,
         * including isSharia, comes from capability.
         */
        fun fromEntity(context: BondsRedeemSpecEntity?): RequestSellAck {
            // capability is read once so each product field needs just one safe call. If only
            // capability is null, the product fields become null while amount, otp and the nested
            // account objects are still copied.
            val capability = context?.capability
            return RequestSellAck(
                amount = context?.amount,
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
                prebook = RemoteBondsPrebook.fromEntity(context?.prebook),
                sourceAccount = RemoteInvestmentProduct.fromEntity(context?.sourceAccount),
                recipientAccount = RequestRecipientAccount.fromEntity(context?.recipientAccount),
                stampDutyTransaction = RequestStampDutyTransaction.fromEntity(context?.stampDutyTransaction),
                otp = context?.otp,
                onlineSessionId = context?.onlineSessionId,
                tacIdentifiers = context?.tacIdentifiers,
                isSharia = capability?.isSharia
            )
        }
    }
}
