/*
 * Converts a mutual fund purchase specification between a nullable entity form and the
 * MutualFundBuySpec domain model, in both directions. Every entity property is nullable and
 * defaults to null, so an instance can be built with only some values present. toModel then
 * replaces each missing value with a fallback, while the companion's fromModel copies model values
 * across unchanged. Nested objects and lists go through their own entity types' toModel and
 * fromModel. A field added here must be handled in the constructor and in both conversion methods.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.BankAccount
import com.brivevex.byon.domain.model.InsuranceCustomer
import com.brivevex.byon.domain.model.LifeGoal
import com.brivevex.byon.domain.model.MutualFundBuySpec
import com.brivevex.byon.domain.model.Tips
import java.math.BigDecimal
import mapper.EntityMapper
import extensions.orFalse
import extensions.orZero

/**
 * Holds one nullable property per MutualFundBuySpec argument, each named like the model field it
 * maps to. Both conversions use named arguments, so the order of properties does not matter.
 * Renaming a property, though, stops both mappings from compiling until they are updated.
 */
data class MutualFundBuySpecEntity(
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
    val minLumpSum: BigDecimal? = null,
    val minRecurring: BigDecimal? = null,
    val subsFee: Double? = null,
    val lifeGoal: LifeGoalEntity? = null,
    val isSuitabilityBit: Boolean? = null,
    val clientCodes: List<ClientCodeEntity>? = null,
    val isRecurringPurchase: Boolean? = null,
    val totalAmount: BigDecimal? = null,
    val promoCode: String? = null,
    val isIncludeFee: Boolean? = null,
    val subscriptionType: String? = null,
    val tenor: Int? = null,
    val startDateInIso: String? = null,
    val endDateInIso: String? = null,
    val maturityDateInIso: String? = null,
    val monthlySubscription: BigDecimal? = null,
    val isAutoRedeem: Boolean? = null,
    val isIncludeInsurance: Boolean? = null,
    val isEligibleInsurance: Boolean? = null,
    val isNeedToCheckInsuranceLimit: Boolean? = null,
    val isMaxAgeProtection: Boolean? = null,
    val insuranceVendorName: String? = null,
    val insuranceCustomer: InsuranceCustomerEntity? = null,
    val questions: List<QuestionEntity>? = null,
    val sourceAccount: BankAccountEntity? = null,
    val descriptions: List<DescriptionEntity>? = null,
    val tncCode: String? = null,
    val tncVersion: String? = null,
    val otp: String? = null,
    val uniqueIdentifier: String? = null,
    val isRiskProfileExpired: Boolean? = null,
    val expiredDateInIso: String? = null,
    val tips: TipsEntity? = null,
) : EntityMapper<MutualFundBuySpec> {
    // Builds the model by replacing each null. Strings and lists use the standard orEmpty, giving
    // an empty string or list, and numbers and flags go through the orZero and orFalse helpers. A
    // null nested entity becomes the matching model built with its no-argument constructor, such
    // as LifeGoal(). For lists, the ?.map call is skipped on null, so clientCodes = null yields an
    // empty list, while a list of two codes yields two models in the same order. A missing value
    // and an empty one therefore look alike after conversion.
    override fun toModel(): MutualFundBuySpec = MutualFundBuySpec(
        navDate = navDate.orEmpty(),
        navAmount = navAmount.orZero(),
        productId = productId.orZero(),
        productCode = productCode.orEmpty(),
        productCurrency = productCurrency.orEmpty(),
        productName = productName.orEmpty(),
        productCategory = productCategory.orEmpty(),
        productRiskProfile = productRiskProfile.orEmpty(),
        totalAum = totalAum.orZero(),
        isAllowRecurring = isAllowRecurring.orFalse(),
        minLumpSum = minLumpSum.orZero(),
        minRecurring = minRecurring.orZero(),
        subsFee = subsFee.orZero(),
        lifeGoal = lifeGoal?.toModel() ?: LifeGoal(),
        isSuitabilityBit = isSuitabilityBit.orFalse(),
        clientCodes = clientCodes?.map { it.toModel() }.orEmpty(),
        isRecurringPurchase = isRecurringPurchase.orFalse(),
        totalAmount = totalAmount.orZero(),
        promoCode = promoCode.orEmpty(),
        isIncludeFee = isIncludeFee.orFalse(),
        subscriptionType = subscriptionType.orEmpty(),
        tenor = tenor.orZero(),
        startDateInIso = startDateInIso.orEmpty(),
        endDateInIso = endDateInIso.orEmpty(),
        maturityDateInIso = maturityDateInIso.orEmpty(),
        monthlySubscription = monthlySubscription.orZero(),
        isAutoRedeem = isAutoRedeem.orFalse(),
        isIncludeInsurance = isIncludeInsurance.orFalse(),
        isEligibleInsurance = isEligibleInsurance.orFalse(),
        isNeedToCheckInsuranceLimit = isNeedToCheckInsuranceLimit.orFalse(),
        isMaxAgeProtection = isMaxAgeProtection.orFalse(),
        insuranceVendorName = insuranceVendorName.orEmpty(),
        insuranceCustomer = insuranceCustomer?.toModel() ?: InsuranceCustomer(),
        questions = questions?.map { it.toModel() }.orEmpty(),
        sourceAccount = sourceAccount?.toModel() ?: BankAccount(),
        descriptions = descriptions?.map { it.toModel() }.orEmpty(),
        tncCode = tncCode.orEmpty(),
        tncVersion = tncVersion.orEmpty(),
        otp = otp.orEmpty(),
        uniqueIdentifier = uniqueIdentifier.orEmpty(),
        isRiskProfileExpired = isRiskProfileExpired.orFalse(),
        expiredDateInIso = expiredDateInIso.orEmpty(),
        tips = tips?.toModel() ?: Tips(),
    )

    // Keeps the reverse conversion on the type itself, so callers write
    // MutualFundBuySpecEntity.fromModel(spec) without needing an instance.
    companion object {
        // Copies each scalar field of the model as is, so no property of the result is filled with
        // a fallback here. Nested objects pass through the fromModel of LifeGoalEntity,
        // InsuranceCustomerEntity, BankAccountEntity and TipsEntity. Each list is mapped element
        // by element, keeping its length and order. Nothing here checks or alters values, so
        // whatever the model holds, including otp and uniqueIdentifier, lands in the entity
        // exactly as given.
        fun fromModel(model: MutualFundBuySpec): MutualFundBuySpecEntity = MutualFundBuySpecEntity(
            navDate = model.navDate,
            navAmount = model.navAmount,
            productId = model.productId,
            productCode = model.productCode,
            productCurrency = model.productCurrency,
            productName = model.productName,
            productCategory = model.productCategory,
            productRiskProfile = model.productRiskProfile,
            totalAum = model.totalAum,
            isAllowRecurring = model.isAllowRecurring,
            minLumpSum = model.minLumpSum,
            minRecurring = model.minRecurring,
            subsFee = model.subsFee,
            lifeGoal = LifeGoalEntity.fromModel(model.lifeGoal),
            isSuitabilityBit = model.isSuitabilityBit,
            clientCodes = model.clientCodes.map { ClientCodeEntity.fromModel(it) },
            isRecurringPurchase = model.isRecurringPurchase,
            totalAmount = model.totalAmount,
            promoCode = model.promoCode,
            isIncludeFee = model.isIncludeFee,
            subscriptionType = model.subscriptionType,
            tenor = model.tenor,
            startDateInIso = model.startDateInIso,
            endDateInIso = model.endDateInIso,
            maturityDateInIso = model.maturityDateInIso,
            monthlySubscription = model.monthlySubscription,
            isAutoRedeem = model.isAutoRedeem,
            isIncludeInsurance = model.isIncludeInsurance,
            isEligibleInsurance = model.isEligibleInsurance,
            isNeedToCheckInsuranceLimit = model.isNeedToCheckInsuranceLimit,
            isMaxAgeProtection = model.isMaxAgeProtection,
            insuranceVendorName = model.insuranceVendorName,
            insuranceCustomer = InsuranceCustomerEntity.fromModel(model.insuranceCustomer),
            questions = model.questions.map { QuestionEntity.fromModel(it) },
            sourceAccount = BankAccountEntity.fromModel(model.sourceAccount),
            descriptions = model.descriptions.map { DescriptionEntity.fromModel(it) },
            tncCode = model.tncCode,
            tncVersion = model.tncVersion,
            otp = model.otp,
            uniqueIdentifier = model.uniqueIdentifier,
            isRiskProfileExpired = model.isRiskProfileExpired,
            expiredDateInIso = model.expiredDateInIso,
            tips = TipsEntity.fromModel(model.tips),
        )
    }
}
