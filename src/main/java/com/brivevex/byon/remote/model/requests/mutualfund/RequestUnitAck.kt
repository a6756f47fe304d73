/*
 * Builds a mutual fund unit request body from a stored MutualFundUnitTransactionEntity. The
 * companion fromEntity reads each value off the entity, and the constructor carries them into this
 * data class, which Gson then serializes using the field annotations. Amounts and unit counts are
 * BigDecimal values handled by StringToBigDecimalTypeAdapter, and several properties go out under
 * JSON keys that differ from their Kotlin names. The nested account and product objects are
 * converted by their own fromEntity calls rather than copied as they are.
 */
package com.brivevex.byon.remote.model.requests.mutualfund

import com.brivevex.byon.data.entity.MutualFundUnitTransactionEntity
import com.brivevex.byon.remote.adapter.StringToBigDecimalTypeAdapter
import com.brivevex.byon.remote.model.RemoteBankAccount
import com.brivevex.byon.remote.model.RemoteMutualFundUnitDetail
import java.math.BigDecimal
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

data class RequestUnitAck(

    val actionCode: String? = null,

    @field:JsonAdapter(StringToBigDecimalTypeAdapter::class)
    val totalUnit: BigDecimal? = null,

    @field:SerializedName("minUnit")
    @field:JsonAdapter(StringToBigDecimalTypeAdapter::class)
    val minimumUnit: BigDecimal? = null,

    @field:JsonAdapter(StringToBigDecimalTypeAdapter::class)
    val unitRemaining: BigDecimal? = null,

    @field:JsonAdapter(StringToBigDecimalTypeAdapter::class)
    val fee: BigDecimal? = null,

    @field:SerializedName("accountNo")
    val accountNumber: String? = null,

    val accountName: String? = null,

    val currencyType: String? = null,

    val branchCode: String? = null,

    @field:JsonAdapter(StringToBigDecimalTypeAdapter::class)
    val estimatedFeeAmount: BigDecimal? = null,

    @field:JsonAdapter(StringToBigDecimalTypeAdapter::class)
    val estimatedAmount: BigDecimal? = null,

    @field:SerializedName("sourceOfFund")
    val sourceAccount: RemoteBankAccount? = null,

    @field:SerializedName("mutualFundSource")
    val mutualFundSourceProduct: RemoteMutualFundUnitDetail? = null,

    @field:SerializedName("mutualFundDestination")
    val mutualFundDestinationProduct: RemoteMutualFundUnitDetail? = null,

    @field:SerializedName("responseCodeOTP")
    val otp: String? = null,

    @field:SerializedName("tacId")
    val tncIdentifier: String? = null,

    @field:SerializedName("tacCode")
    val tncCode: String? = null,

    val onlineSessionId: String? = null
) {

    companion object {

        /**
         * Accepts a null entity: every safe call then yields null, so all scalar properties stay
         * null and the nested converters are handed null.
         */
        fun fromEntity(entity: MutualFundUnitTransactionEntity?): RequestUnitAck {

            val sourceProduct = entity?.mutualFundSourceProduct
            val destinationProduct = entity?.mutualFundDestinationProduct
            // The entity's estimatedFeeAmount is held here as estimatedFee and is passed back
            // under the constructor name estimatedFeeAmount.
            val estimatedFee = entity?.estimatedFeeAmount
            val estimatedAmount = entity?.estimatedAmount
            val onlineSessionId = entity?.onlineSessionId
            val actionCode = entity?.actionCode
            val totalUnit = entity?.totalUnit
            val sourceAccount = entity?.sourceAccount
            val fee = entity?.fee
            val accountNumber = entity?.accountNumber
            val accountName = entity?.accountName
            val currencyType = entity?.currencyType
            val branchCode = entity?.branchCode
            val minimumUnit = entity?.minimumUnit
            val unitRemaining = entity?.unitRemaining
            val otp = entity?.otp
            val tncCode = entity?.tncCode
            val tncIdentifier = entity?.tncIdentifier

            // Named arguments pair each local with its property. The source account and both
            // products become remote models here, while otp, tncIdentifier and tncCode go out
            // under the JSON keys responseCodeOTP, tacId and tacCode.
            return RequestUnitAck(
                actionCode = actionCode,
                totalUnit = totalUnit,
                minimumUnit = minimumUnit,
                unitRemaining = unitRemaining,
                fee = fee,
                accountNumber = accountNumber,
                accountName = accountName,
                currencyType = currencyType,
                branchCode = branchCode,
                estimatedFeeAmount = estimatedFee,
                estimatedAmount = estimatedAmount,
                sourceAccount = RemoteBankAccount.fromEntity(sourceAccount),
                mutualFundSourceProduct = RemoteMutualFundUnitDetail.fromEntity(sourceProduct),
                mutualFundDestinationProduct =
                RemoteMutualFundUnitDetail.fromEntity(destinationProduct),
                otp = otp,
                tncIdentifier = tncIdentifier,
                tncCode = tncCode,
                onlineSessionId = onlineSessionId
            )

        }
    }
}
