/*
 * Models an SBN retail order product as exchanged with the remote service, and converts it to and
 * from the local entity layer. Gson fills the data class from JSON, and @SerializedName maps
 * server keys such as idSeri, kuotaSeri or details onto the Kotlin property names. Every property
 * is nullable and defaults to null, so a key missing from the response simply stays null. toEntity
 * splits the flat remote shape into a product entity with a nested order spec entity, and the
 * companion's fromEntity rebuilds the flat shape from that pair. Nested remote types convert
 * themselves through their own toEntity and fromEntity calls.
 */
package com.brivevex.byon.remote.model

import com.google.gson.annotations.SerializedName
import com.brivevex.byon.data.entity.SbnRetailOrderProductEntity
import com.brivevex.byon.data.entity.SbnRetailOrderSpecEntity
import java.math.BigDecimal

data class RemoteSbnRetailOrderProduct(
    @SerializedName("idSeri") val securityId: Int? = null,
    @SerializedName("securityNo") val securityNumber: String? = null,
    @SerializedName("nominalOrder") val totalAmount: BigDecimal? = null,
    @SerializedName("settlementDate") val settlementDateInIso: String? = null,
    @SerializedName("maturityDate") val maturityDateInIso: String? = null,
    @SerializedName("couponDateInd") val couponDateStringID: String? = null,
    @SerializedName("couponDateEng") val couponDateStringEN: String? = null,
    val couponRate: BigDecimal? = null,
    val onlineSessionId: String? = null,
    val tncCode: String? = null,
    val minOrder: BigDecimal? = null,
    val maxOrder: BigDecimal? = null,
    @SerializedName("multiplesOfNominal")
    val multiplierOrder: BigDecimal? = null,
    @SerializedName("kuotaSeri")
    val remainingNationalQuota: BigDecimal? = null,
    @SerializedName("kuotaInvestor")
    val remainingInvestorQuota: BigDecimal? = null,
    @SerializedName("details")
    val descriptions: List<RemoteDescription>? = null,
    @SerializedName("docs")
    val documents: List<RemoteDocument>? = null,
    @SerializedName("expireDate")
    val expireDateInIso: String? = null,
    val isRiskProfileExpired: Boolean? = null,
    val isHaveRiskProfile: Boolean? = null,
    @SerializedName("sourceOfFund")
    val sourceAccount: RemoteBankAccount? = null,
    @SerializedName("isCutOff")
    val isCutOffTime: Boolean? = null,
    @SerializedName("isSyariah")
    val isSharia: Boolean? = null,
    val isEligibleSOF: Boolean? = null,
    val footnote: String? = null,
    val cutOffDialog: CutOffDialog? = null,
    @SerializedName("lastOrderDate")
    val lastOrderDateInIso: String? = null,
    @SerializedName("urlIconMI")
    val urlIcon: String? = null,
    @SerializedName("secId")
    val secIdRedeem: String? = null,
    @SerializedName("typeOfBond")
    val bondType: String? = null,
    @SerializedName("accountNo")
    val accountNumber: String? = null,
    @SerializedName("accountCcy")
    val currencyCode: String? = null,
    val marketPrice: BigDecimal? = null,
    @SerializedName("totalMarketValueDate")
    val marketValueDateInIso: String? = null,
    val isEligibleToEarlyRedeem: Boolean? = null,
    val outstandingAmount: BigDecimal? = null,
    val totalMarketValue: BigDecimal? = null,
    @SerializedName("listDetailRedemption")
    val sbnRetailRedeemSpecs: List<RemoteSbnRetailRedeemSpec>? = null,
    val selectedSbnRetailRedeemSpecs: RemoteSbnRetailRedeemSpec? = null
) {

    // Most fields are copied one to one, with two exceptions. totalAmount, the settlement and
    // maturity dates, both coupon date strings and onlineSessionId go only into the nested
    // SbnRetailOrderSpecEntity, while securityId, securityNumber and couponRate are written both
    // at the top level and inside the spec. The cutOffDialog object is flattened into two strings,
    // so a null dialog gives a null title and subtitle. A null list stays null, and each element
    // of a non-null list is converted by its own toEntity.
    fun toEntity(): SbnRetailOrderProductEntity {
        // The spec entity is always constructed, even when all its source fields are null, so an
        // entity built here never has a null sbnRetailOrderSpec.
        return SbnRetailOrderProductEntity(
            securityId = this.securityId,
            securityNumber = this.securityNumber,
            tncCode = this.tncCode,
            minOrder = this.minOrder,
            maxOrder = this.maxOrder,
            multiplierOrder = this.multiplierOrder,
            couponRate = this.couponRate,
            remainingNationalQuota = this.remainingNationalQuota,
            remainingInvestorQuota = this.remainingInvestorQuota,
            descriptions = this.descriptions?.map { it.toEntity() },
            documents = this.documents?.map { it.toEntity() },
            expireDateInIso = this.expireDateInIso,
            isRiskProfileExpired = this.isRiskProfileExpired,
            isHaveRiskProfile = this.isHaveRiskProfile,
            sbnRetailOrderSpec = SbnRetailOrderSpecEntity(
                securityId = this.securityId,
                securityNumber = this.securityNumber,
                totalAmount = this.totalAmount,
                settlementDateInIso = this.settlementDateInIso,
                maturityDateInIso = this.maturityDateInIso,
                couponDateStringID = this.couponDateStringID,
                couponDateStringEN = this.couponDateStringEN,
                couponRate = this.couponRate,
                onlineSessionId = this.onlineSessionId
            ),
            sourceAccount = this.sourceAccount?.toEntity(),
            isCutOffTime = this.isCutOffTime,
            isSharia = this.isSharia,
            isEligibleSOF = this.isEligibleSOF,
            footnote = this.footnote,
            cutOffTimeMessageTitle = this.cutOffDialog?.title,
            cutOffTimeMessageSubtitle = this.cutOffDialog?.message,
            lastOrderDateInIso = this.lastOrderDateInIso,
            urlIcon = this.urlIcon,
            secIdRedeem = this.secIdRedeem,
            bondType = this.bondType,
            accountNumber = this.accountNumber,
            currencyCode = this.currencyCode,
            marketPrice = this.marketPrice,
            marketValueDateInIso = this.marketValueDateInIso,
            isEligibleToEarlyRedeem = this.isEligibleToEarlyRedeem,
            outstandingAmount = this.outstandingAmount,
            totalMarketValue = this.totalMarketValue,
            sbnRetailRedeemSpecs = this.sbnRetailRedeemSpecs?.map { it.toEntity() },
            selectedSbnRetailRedeemSpecs = this.selectedSbnRetailRedeemSpecs?.toEntity()
        )
    }

    // Holds only idSeri, the same key the response uses for securityId. It has no annotation, so
    // the property name is also the key.
    data class Request(
        val idSeri: Int? = null
    )

    // Mirrors the nested cutOffDialog JSON object. The entity stores its title and message as the
    // separate fields cutOffTimeMessageTitle and cutOffTimeMessageSubtitle.
    data class CutOffDialog(
        val title: String? = null,
        val message: String? = null
    )

    // Keeps the entity-to-remote conversion callable without an existing instance.
    companion object {
        /**
         * Accepts a null entity, in which case every value read through a safe call comes out
         * null. The spec values (totalAmount, the dates, both coupon strings, couponRate and
         * onlineSessionId) are read from the nested spec, so the entity's top-level couponRate is
         * not used here. securityId and securityNumber come from the top level instead.
         * cutOffDialog is always constructed, so a round trip through toEntity turns a null dialog
         * into CutOffDialog(null, null).
         */
        fun fromEntity(sbnRetailOrderProductEntity: SbnRetailOrderProductEntity?): RemoteSbnRetailOrderProduct {
            return RemoteSbnRetailOrderProduct(
                securityId = sbnRetailOrderProductEntity?.securityId,
                securityNumber = sbnRetailOrderProductEntity?.securityNumber,
                tncCode = sbnRetailOrderProductEntity?.tncCode,
                totalAmount = sbnRetailOrderProductEntity?.sbnRetailOrderSpec?.totalAmount,
                settlementDateInIso = sbnRetailOrderProductEntity?.sbnRetailOrderSpec?.settlementDateInIso,
                maturityDateInIso = sbnRetailOrderProductEntity?.sbnRetailOrderSpec?.maturityDateInIso,
                couponDateStringID = sbnRetailOrderProductEntity?.sbnRetailOrderSpec?.couponDateStringID,
                couponDateStringEN = sbnRetailOrderProductEntity?.sbnRetailOrderSpec?.couponDateStringEN,
                couponRate = sbnRetailOrderProductEntity?.sbnRetailOrderSpec?.couponRate,
                onlineSessionId = sbnRetailOrderProductEntity?.sbnRetailOrderSpec?.onlineSessionId,
                minOrder = sbnRetailOrderProductEntity?.minOrder,
                maxOrder = sbnRetailOrderProductEntity?.maxOrder,
                multiplierOrder = sbnRetailOrderProductEntity?.multiplierOrder,
                remainingNationalQuota = sbnRetailOrderProductEntity?.remainingNationalQuota,
                remainingInvestorQuota = sbnRetailOrderProductEntity?.remainingInvestorQuota,
                descriptions = sbnRetailOrderProductEntity?.descriptions?.map {
                    // Each description is converted on its own, and a null list stays null rather
                    // than becoming empty.
                    RemoteDescription.fromEntity(
                        it
                    )
                },
                documents = sbnRetailOrderProductEntity?.documents?.map {
                    // Documents use the same element-wise conversion, and a null list likewise
                    // stays null.
                    RemoteDocument.fromEntity(
                        it
                    )
                },
                expireDateInIso = sbnRetailOrderProductEntity?.expireDateInIso,
                isRiskProfileExpired = sbnRetailOrderProductEntity?.isRiskProfileExpired,
                isHaveRiskProfile = sbnRetailOrderProductEntity?.isHaveRiskProfile,
                sourceAccount = RemoteBankAccount.fromEntity(sbnRetailOrderProductEntity?.sourceAccount),
                isCutOffTime = sbnRetailOrderProductEntity?.isCutOffTime,
                isSharia = sbnRetailOrderProductEntity?.isSharia,
                isEligibleSOF = sbnRetailOrderProductEntity?.isEligibleSOF,
                footnote = sbnRetailOrderProductEntity?.footnote,
                cutOffDialog = CutOffDialog(
                    title = sbnRetailOrderProductEntity?.cutOffTimeMessageTitle,
                    message = sbnRetailOrderProductEntity?.cutOffTimeMessageSubtitle
                ),
                lastOrderDateInIso = sbnRetailOrderProductEntity?.lastOrderDateInIso,
                urlIcon = sbnRetailOrderProductEntity?.urlIcon,
                secIdRedeem = sbnRetailOrderProductEntity?.secIdRedeem,
                bondType = sbnRetailOrderProductEntity?.bondType,
                accountNumber = sbnRetailOrderProductEntity?.accountNumber,
                currencyCode = sbnRetailOrderProductEntity?.currencyCode,
                marketPrice = sbnRetailOrderProductEntity?.marketPrice,
                marketValueDateInIso = sbnRetailOrderProductEntity?.marketValueDateInIso,
                isEligibleToEarlyRedeem = sbnRetailOrderProductEntity?.isEligibleToEarlyRedeem,
                outstandingAmount = sbnRetailOrderProductEntity?.outstandingAmount,
                totalMarketValue = sbnRetailOrderProductEntity?.totalMarketValue,
                sbnRetailRedeemSpecs = sbnRetailOrderProductEntity?.sbnRetailRedeemSpecs?.map {
                    // Only the list goes through a safe call. sourceAccount above and the selected
                    // spec below are passed to their fromEntity even when the value, or the whole
                    // entity, is null.
                    RemoteSbnRetailRedeemSpec.fromEntity(it)
                },
                selectedSbnRetailRedeemSpecs =
                    RemoteSbnRetailRedeemSpec.fromEntity(sbnRetailOrderProductEntity?.selectedSbnRetailRedeemSpecs)
            )
        }
    }
}
