/*
 * Builds the request body for validating a secondary bond sale from a BondsRedeemSpecEntity. The
 * top-level fromEntity copies the amount, lifts the entity's capability fields into flat
 * properties, and hands the prebook, source account, recipient account and stamp duty to each
 * target type's own fromEntity. Every step uses safe calls, so a null entity or null part leaves
 * the matching fields null instead of throwing. JsonFieldName annotations give several properties
 * a different field name, so bondsId travels as cifId and recipientAccount as sourceOfFund.
 */
package com.brivevex.byon.remote.model.requests.secondarybonds

import com.brivevex.byon.data.entity.BankAccountEntity
import com.brivevex.byon.data.entity.BondsRedeemSpecEntity
import com.brivevex.byon.data.entity.FeeConstraintEntity
import com.brivevex.byon.data.entity.StampDutyTransactionEntity
import com.brivevex.byon.remote.model.RemoteAccountBalance
import com.brivevex.byon.remote.model.RemoteBondsPrebook
import com.brivevex.byon.remote.model.RemoteInvestmentProduct

import json.JsonFieldName

import java.math.BigDecimal

/**
 * All 25 properties default to null. fromEntity fills them by position, so the order declared here
 * is the order its arguments must follow.
 */
data class RequestSellValidate(
    val amount: BigDecimal? = null,
    @JsonFieldName("cifId")
    val bondsId: String? = null,
    @JsonFieldName("productAccountNo")
    val productAccountNumber: String? = null,
    val productCode: String? = null,
    val productName: String? = null,
    val productDescription: String? = null,
    val productCategory: String? = null,
    val productRiskProfile: String? = null,
    val productCurrency: String? = null,
    @JsonFieldName("securityNo")
    val securityNumber: String? = null,
    val yearPerformancePercent: BigDecimal? = null,
    val couponRate: BigDecimal? = null,
    @JsonFieldName("maturityDate")
    val maturityDateInIso: String? = null,
    val faceValue: BigDecimal? = null,
    val navAmount: BigDecimal? = null,
    val capitalPrice: BigDecimal? = null,
    val tax: BigDecimal? = null,
    @JsonFieldName("settlementDate")
    val settlementDateInIso: String? = null,
    @JsonFieldName("suitabilityBit")
    val isSuitabilityBit: Boolean? = null,
    @JsonFieldName("transactionFee")
    val fee: BigDecimal? = null,
    val prebook: RemoteBondsPrebook? = null,
    @JsonFieldName("source")
    val sourceAccount: RemoteInvestmentProduct? = null,
    @JsonFieldName("sourceOfFund")
    val recipientAccount: RequestRecipientAccount? = null,
    val stampDutyTransaction: RequestStampDutyTransaction? = null,
    @JsonFieldName("isSyariah")
    val isSharia: Boolean? = null
) {
    companion object {

        /**
         * Arguments are positional: amount is first, the nineteen capability fields fill slots 2
         * to 20, the four nested conversions fill 21 to 24, and isSharia is 25th. Inserting or
         * moving a property shifts every later slot. Neighbouring String? or BigDecimal? slots
         * would still compile with swapped values, so keep this list in step with the constructor.
         */
        fun fromEntity(entity: BondsRedeemSpecEntity?): RequestSellValidate {
            return RequestSellValidate(
                entity?.amount,
                entity?.capability?.bondsId,
                entity?.capability?.productAccountNumber,
                entity?.capability?.productCode,
                entity?.capability?.productName,
                entity?.capability?.productDescription,
                entity?.capability?.productCategory,
                entity?.capability?.productRiskProfile,
                entity?.capability?.productCurrency,
                entity?.capability?.securityNumber,
                entity?.capability?.yearPerformancePercent,
                entity?.capability?.couponRate,
                entity?.capability?.maturityDateInIso,
                entity?.capability?.faceValue,
                entity?.capability?.navAmount,
                entity?.capability?.capitalPrice,
                entity?.capability?.tax,
                entity?.capability?.settlementDateInIso,
                entity?.capability?.isSuitabilityBit,
                entity?.capability?.fee,
                RemoteBondsPrebook.fromEntity(entity?.prebook),
                RemoteInvestmentProduct.fromEntity(entity?.sourceAccount),
                RequestRecipientAccount.fromEntity(entity?.recipientAccount),
                RequestStampDutyTransaction.fromEntity(entity?.stampDutyTransaction),
                entity?.capability?.isSharia
            )
        }
    }

    /**
     * Account shape used inside the stamp duty transaction. Here accountType follows accountNo,
     * unlike RequestRecipientAccount, which has an accountName and puts accountType last.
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

            /**
             * Each balance goes through RemoteAccountBalance.fromEntity. A null entity or a null
             * balance list leaves accountBalances null rather than empty, and an empty list stays
             * empty.
             */
            fun fromEntity(entity: BankAccountEntity?): RequestAccount {
                return RequestAccount(
                    entity?.accountBalances?.map { RemoteAccountBalance.fromEntity(it) },
                    entity?.accountId,
                    entity?.accountNo,
                    entity?.accountType,
                    entity?.branchCode,
                    entity?.cif,
                    entity?.mcBit,
                    entity?.productCode,
                    entity?.productName
                )
            }
        }
    }

    /**
     * Stamp duty part of the sell request, pairing the fee rule with the account it is charged to.
     */
    data class RequestStampDutyTransaction(
        val feeConstraint: RequestStampDuty? = null,
        val account: RequestAccount? = null
    ) {
        companion object {

            /**
             * Always builds both nested objects, even for a null entity. On this path
             * feeConstraint and account are therefore non-null RequestStampDuty and RequestAccount
             * instances whose fields are all null.
             */
            fun fromEntity(entity: StampDutyTransactionEntity?): RequestStampDutyTransaction {
                return RequestStampDutyTransaction(
                    RequestStampDuty.fromEntity(entity?.feeConstraint),
                    RequestAccount.fromEntity(entity?.account)
                )
            }
        }
    }

    data class RequestStampDuty(
        val minimumAmount: BigDecimal? = null,
        val fee: BigDecimal? = null
    ) {
        companion object {

            /**
             * minimumAmount and fee are copied unchanged, with no scaling or rounding, and are
             * both null when the entity is null.
             */
            fun fromEntity(entity: FeeConstraintEntity?): RequestStampDuty {
                return RequestStampDuty(
                    entity?.minimumAmount,
                    entity?.fee
                )
            }
        }
    }

    /**
     * Recipient account sent under the sourceOfFund name. It carries accountName, which
     * RequestAccount lacks.
     */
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
        val accountType: String? = null
    ) {
        companion object {

            /**
             * Follows this class's own positional order, with accountName ninth and accountType
             * tenth. Copying argument lists from RequestAccount.fromEntity would put accountType
             * in the branchCode slot.
             */
            fun fromEntity(entity: BankAccountEntity?): RequestRecipientAccount {
                return RequestRecipientAccount(
                    entity?.accountBalances?.map { RemoteAccountBalance.fromEntity(it) },
                    entity?.accountId,
                    entity?.accountNo,
                    entity?.branchCode,
                    entity?.cif,
                    entity?.mcBit,
                    entity?.productCode,
                    entity?.productName,
                    entity?.accountName,
                    entity?.accountType
                )
            }
        }
    }
}
