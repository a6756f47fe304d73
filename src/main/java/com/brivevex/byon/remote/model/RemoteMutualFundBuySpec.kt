/*
 * Carries a mutual fund purchase specification between the remote JSON layer and the persistence
 * layer as a data class of nullable fields. JsonFieldName annotations bind properties to wire
 * names that differ from the Kotlin names. The companion's fromEntity builds this model from a
 * MutualFundBuySpecEntity, and toEntity builds the entity back. Both copy scalar fields one to one
 * and hand nested objects and list elements to those types' own converters.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.MutualFundBuySpecEntity
import java.math.BigDecimal
import json.JsonFieldName

/**
 * Every property is nullable and defaults to null, so a caller can build an instance from any
 * subset of arguments. The date fields stay raw strings and are never parsed or checked here. Wire
 * names are kept exactly as the annotations spell them, for example "minLumpsump" for minLumpSum
 * and "tacId" for tncVersion, so renaming a property does not change the JSON key.
 */
data class RemoteMutualFundBuySpec(
  val navDate: String? = null,
  val navAmount: BigDecimal? = null,
  val productId: Int? = null,
  val productCode: String? = null,
  val productCurrency: String? = null,
  val productName: String? = null,
  val productCategory: String? = null,
  val productRiskProfile: String? = null,
  val totalAum: BigDecimal? = null,
  val isAllowRecurring: Boolean? = null,
  @JsonFieldName("minLumpsump")
  val minLumpSum: BigDecimal? = null,
  val minRecurring: BigDecimal? = null,
  val subsFee: Double? = null,
  val lifeGoal: RemoteLifeGoal? = null,
  @JsonFieldName("suitabilityBit")
  val isSuitabilityBit: Boolean? = null,
  @JsonFieldName("listClientCode")
  val clientCodes: List<RemoteClientCode>? = null,
  val isRecurringPurchase: Boolean? = null,
  val totalAmount: BigDecimal? = null,
  val promoCode: String? = null,
  val isIncludeFee: Boolean? = null,
  val subscriptionType: String? = null,
  val tenor: Int? = null,
  @JsonFieldName("startDate")
  // ISO Date
  val startDateInIso: String? = null,
  @JsonFieldName("endDate")
  // ISO Date
  val endDateInIso: String? = null,
  @JsonFieldName("maturityDate")
  // ISO Date
  val maturityDateInIso: String? = null,
  @JsonFieldName("monthlySubs")
  val monthlySubscription: BigDecimal? = null,
  val isAutoRedeem: Boolean? = null,
  @JsonFieldName("withInsurance")
  val isIncludeInsurance: Boolean? = null,
  val isEligibleInsurance: Boolean? = null,
  @JsonFieldName("limitInsuranceStatus")
  val isNeedToCheckInsuranceLimit: Boolean? = null,
  @JsonFieldName("maxAgeProtection")
  val isMaxAgeProtection: Boolean? = null,
  val insuranceVendorName: String? = null,
  @JsonFieldName("insuranceCustomerData")
  val insuranceCustomer: RemoteInsuranceCustomer? = null,
  val questions: List<RemoteQuestion>? = null,
  @JsonFieldName("sourceOfFund")
  val sourceAccount: RemoteBankAccount? = null,
  @JsonFieldName("summaryNotes")
  val descriptions: List<RemoteDescription>? = null,
  @JsonFieldName("tacCode")
  val tncCode: String? = null,
  @JsonFieldName("tacId")
  val tncVersion: String? = null,
  @JsonFieldName("responseCodeOTP")
  val otp: String? = null,
  val uniqueIdentifier: String? = null,
  @JsonFieldName("isExpired")
  val isRiskProfileExpired: Boolean? = null,
  @JsonFieldName("dateExpired")
  // ISO Date
  val expiredDateInIso: String? = null,
  val tips: RemoteTips? = null
) {
  // Holds the entity-to-model factory so callers can convert without an existing instance.
  companion object {
    /**
     * A null entity makes every scalar and list field null through the safe calls. The four nested
     * single objects (lifeGoal, insuranceCustomer, sourceAccount, tips) are passed to their own
     * fromEntity even when the value is null. What they hold for a missing value therefore depends
     * on those functions and not on this one.
     */
    fun fromEntity(entity: MutualFundBuySpecEntity?): RemoteMutualFundBuySpec = RemoteMutualFundBuySpec(
      navDate = entity?.navDate,
      navAmount = entity?.navAmount,
      productId = entity?.productId,
      productCode = entity?.productCode,
      productCurrency = entity?.productCurrency,
      productName = entity?.productName,
      productCategory = entity?.productCategory,
      productRiskProfile = entity?.productRiskProfile,
      totalAum = entity?.totalAum,
      isAllowRecurring = entity?.isAllowRecurring,
      minLumpSum = entity?.minLumpSum,
      minRecurring = entity?.minRecurring,
      subsFee = entity?.subsFee,
      lifeGoal = RemoteLifeGoal.fromEntity(entity?.lifeGoal),
      isSuitabilityBit = entity?.isSuitabilityBit,
      clientCodes = entity?.clientCodes?.map {
        // Converts each client code in list order. A null list stays null and an empty list gives
        // an empty list.
        RemoteClientCode.fromEntity(it)
      },
      isRecurringPurchase = entity?.isRecurringPurchase,
      totalAmount = entity?.totalAmount,
      promoCode = entity?.promoCode,
      isIncludeFee = entity?.isIncludeFee,
      subscriptionType = entity?.subscriptionType,
      tenor = entity?.tenor,
      startDateInIso = entity?.startDateInIso,
      endDateInIso = entity?.endDateInIso,
      maturityDateInIso = entity?.maturityDateInIso,
      monthlySubscription = entity?.monthlySubscription,
      isAutoRedeem = entity?.isAutoRedeem,
      isIncludeInsurance = entity?.isIncludeInsurance,
      isEligibleInsurance = entity?.isEligibleInsurance,
      isNeedToCheckInsuranceLimit = entity?.isNeedToCheckInsuranceLimit,
      isMaxAgeProtection = entity?.isMaxAgeProtection,
      insuranceVendorName = entity?.insuranceVendorName,
      insuranceCustomer = RemoteInsuranceCustomer.fromEntity(entity?.insuranceCustomer),
      questions = entity?.questions?.map {
        // Converts questions element by element in the same order. The outer safe call keeps a
        // missing list null rather than empty.
        RemoteQuestion.fromEntity(it)
      },
      sourceAccount = RemoteBankAccount.fromEntity(entity?.sourceAccount),
      descriptions = entity?.descriptions?.map {
        // Summary descriptions are mapped like the other lists, so their order is the same in both
        // models.
        RemoteDescription.fromEntity(it)
      },
      tncCode = entity?.tncCode,
      tncVersion = entity?.tncVersion,
      otp = entity?.otp,
      uniqueIdentifier = entity?.uniqueIdentifier,
      isRiskProfileExpired = entity?.isRiskProfileExpired,
      expiredDateInIso = entity?.expiredDateInIso,
      tips = RemoteTips.fromEntity(entity?.tips)
    )
  }

  // Mirrors fromEntity field for field. Nested objects use safe calls here, so a null lifeGoal,
  // insuranceCustomer, sourceAccount or tips becomes null in the entity instead of going through a
  // converter. Any field added to the class must be added both here and in fromEntity, or it is
  // lost in one direction.
  fun toEntity(): MutualFundBuySpecEntity =
    MutualFundBuySpecEntity(
      navDate = navDate,
      navAmount = navAmount,
      productId = productId,
      productCode = productCode,
      productCurrency = productCurrency,
      productName = productName,
      productCategory = productCategory,
      productRiskProfile = productRiskProfile,
      totalAum = totalAum,
      isAllowRecurring = isAllowRecurring,
      minLumpSum = minLumpSum,
      minRecurring = minRecurring,
      subsFee = subsFee,
      lifeGoal = this.lifeGoal?.toEntity(),
      isSuitabilityBit = isSuitabilityBit,
      clientCodes = clientCodes?.map {
        // Each client code converts itself. A null list stays null.
        it.toEntity()
      },
      isRecurringPurchase = isRecurringPurchase,
      totalAmount = totalAmount,
      promoCode = promoCode,
      isIncludeFee = isIncludeFee,
      subscriptionType = subscriptionType,
      tenor = tenor,
      startDateInIso = startDateInIso,
      endDateInIso = endDateInIso,
      maturityDateInIso = maturityDateInIso,
      monthlySubscription = monthlySubscription,
      isAutoRedeem = isAutoRedeem,
      isIncludeInsurance = isIncludeInsurance,
      isEligibleInsurance = isEligibleInsurance,
      isNeedToCheckInsuranceLimit = isNeedToCheckInsuranceLimit,
      isMaxAgeProtection = isMaxAgeProtection,
      insuranceVendorName = insuranceVendorName,
      insuranceCustomer = insuranceCustomer?.toEntity(),
      questions = questions?.map {
        // Questions are converted one by one in their current order.
        it.toEntity()
      },
      sourceAccount = sourceAccount?.toEntity(),
      descriptions = descriptions?.map {
        // Descriptions map back to entities the same way, and a missing list stays null.
        it.toEntity()
      },
      tncCode = tncCode,
      tncVersion = tncVersion,
      otp = otp,
      uniqueIdentifier = uniqueIdentifier,
      isRiskProfileExpired = isRiskProfileExpired,
      expiredDateInIso = expiredDateInIso,
      tips = tips?.toEntity()
    )
}
