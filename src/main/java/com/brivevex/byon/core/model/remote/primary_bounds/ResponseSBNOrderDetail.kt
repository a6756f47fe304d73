/*
 * Holds the parcelable response for one order detail and converts it to the domain
 * SbnRetailOrderProduct. Most fields are nullable with defaults, and toModel replaces nulls with
 * zero, empty text or false. The order fields yield a step range: minScale and stepScale are
 * fixed, and maxScale counts how many nominal multiples fit into maxOrder. Fields declared var,
 * such as amount, cutOffDialog and selectedDetailRedemption, can be changed after parsing, and
 * toModel reads their values at the moment it is called.
 */
package com.brivevex.byon.core.model.remote.primary_bounds

import android.os.Parcelable
import com.brivevex.byon.core.model.remote.payment.Description as DetailsData
import com.brivevex.byon.core.model.remote.sbnritel.DocumentInvestmentItem as Doc
import com.brivevex.byon.core.model.remote.sof.ResponseAccount
import com.brivevex.byon.domain.model.Description
import com.brivevex.byon.domain.model.Document
import com.brivevex.byon.domain.model.SbnRetailOrderProduct
import com.brivevex.byon.domain.model.SbnRetailOrderSpec
import extensions.orZero
import extensions.orFalse
import extensions.orZero
import java.math.BigDecimal
import java.math.RoundingMode
import kotlinx.parcelize.Parcelize
import decimals.DecimalDefaults

@Parcelize
data class ResponseSBNOrderDetail(
    val idSeri: Long? = 0L,
    val settlementDate: String? = "",
    val maturityDate: String? = "",
    val couponDateInd: String? = "",
    val couponDateEng: String? = "",
    val couponRate: Double? = 0.0,
    val securityNo: String? = "",
    val typeOfBond: String? = "",
    val expireDate: String? = "",
    val tncCode: String? = "",
    val lastOrderDateInIso: String? = "",
    val urlIcon: String? = "",
    val isRiskProfileExpired: Boolean? = false,
    val isHaveRiskProfile: Boolean? = false,
    val details: List<DetailsData> = listOf(),
    val minOrder: BigDecimal = DecimalDefaults.defaultValue(),
    val maxOrder: BigDecimal = DecimalDefaults.defaultValue(),
    val multiplesOfNominal: BigDecimal = DecimalDefaults.defaultValue(),
    val kuotaSeri: Double = 0.0,
    val kuotaInvestor: Double = 0.0,
    val docs: List<Doc> = listOf(),
    val sourceOfFund: ResponseAccount = ResponseAccount(),
    var amount: BigDecimal = DecimalDefaults.defaultValue(),
    val isCutOff: Boolean = false,
    var cutOffDialog: CutOffDialog = CutOffDialog(),
    var isEligibleToEarlyRedeem: Boolean = false,
    var selectedDetailRedemption: ListDetailRedemption = ListDetailRedemption(),
    val listDetailRedemption: List<ListDetailRedemption> = emptyList()
) : Parcelable{

    // Number of nominal steps up to the maximum order; falls back to the step scale when it equals the minimum
    val maxScale: BigDecimal
        get(){
            // The result keeps maxOrder's scale and rounds down, so 5,500,000 / 1,000,000 gives 5,
            // not 6. A zero multiplesOfNominal throws ArithmeticException.
            val value = maxOrder.divide(multiplesOfNominal, RoundingMode.DOWN)
            // BigDecimal equality also compares scale, so this branch runs only when the quotient
            // matches minScale in both value and scale; the upper bound then becomes 1 instead of
            // sitting on the lower bound.
            return if(value == minScale) stepScale else value
        }

    /**
     * A fresh default value is built on every read, so comparisons against it must use equals and
     * not identity.
     */
    val minScale: BigDecimal
        get() = DecimalDefaults.defaultValue()

    /**
     * One step here means one multiplesOfNominal unit, not one currency unit.
     */
    val stepScale: BigDecimal
        get() = BigDecimal.ONE

    /**
     * Reads the current var fields, so a total set through amount must be in place before this is
     * called.
     */
    fun toModel() : SbnRetailOrderProduct{
        // Quotas and couponRate become BigDecimal through their decimal text, so 0.1 stays 0.1 and
        // does not turn into its binary expansion. idSeri.toInt() keeps only the low 32 bits,
        // while secIdRedeem keeps the full Long as text. The product's own amount is always the
        // default, and the order amount goes only into sbnRetailOrderSpec.totalAmount.
        return SbnRetailOrderProduct(
            idSeri?.toInt().orZero(),
            securityNo ?: "",
            tncCode ?: "",
            amount = DecimalDefaults.defaultValue(),
            minOrder.orZero(),
            maxOrder.orZero(),
            multiplesOfNominal.orZero(),
            couponRate = couponRate?.toBigDecimal().orZero(),
            BigDecimal(kuotaSeri.toString()),
            BigDecimal(kuotaInvestor.toString()),
            details.map { Description(it.title, it.value, it.note) },
            docs.map { Document(it.docType, it.urlPath) },
            expireDate ?: "",
            isRiskProfileExpired.orFalse(),
            isHaveRiskProfile.orFalse(),
            sbnRetailOrderSpec = SbnRetailOrderSpec(
                securityId = idSeri?.toInt().orZero(),
                securityNumber = securityNo ?: "",
                totalAmount = amount,
                settlementDateInIso = settlementDate ?: "",
                maturityDateInIso = maturityDate ?: "",
                couponDateStringID = couponDateInd ?: "",
                couponDateStringEN = couponDateEng ?: "",
                couponRate = couponRate?.toBigDecimal().orZero()
            ),
            sourceAccount = sourceOfFund.toModel(),
            isCutOffTime = isCutOff.orFalse(),
            cutOffTimeMessageTitle = cutOffDialog.title,
            cutOffTimeMessageSubtitle = cutOffDialog.message,
            lastOrderDateInIso = lastOrderDateInIso ?: "",
            urlIcon = urlIcon ?: "",
            secIdRedeem = (idSeri ?: 0L).toString(),
            bondType = typeOfBond ?: "",
            isEligibleToEarlyRedeem = isEligibleToEarlyRedeem.orFalse(),
            sbnRetailRedeemSpecs = listDetailRedemption.map { it.toModel() },
            selectedSbnRetailRedeemSpecs = selectedDetailRedemption.toModel()
        )
    }
}
