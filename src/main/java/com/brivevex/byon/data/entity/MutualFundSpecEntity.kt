/*
 * Converts between a record of a mutual fund subscription's settings, where every field may be
 * null, and the MutualFundSpec domain model. toModel builds the model: it hands the nested product
 * and each question to their own entity classes' toModel and passes each missing scalar through
 * orZero, orFalse or orEmpty. The companion fromModel goes the other way, copying each model field
 * across and converting the product and the questions with their entity fromModel calls. Neither
 * direction keeps state or needs calls in any order.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.MutualFundDetail
import com.brivevex.byon.domain.model.MutualFundSpec
import extensions.orFalse
import extensions.orZero
import java.math.BigDecimal
import mapper.EntityMapper

/**
 * Every field is nullable and defaults to null, so an instance can be built with any subset of
 * values present; the nulls are only resolved in toModel.
 */
data class MutualFundSpecEntity(
    val mutualFundProduct: MutualFundDetailEntity? = null,
    val totalAmount: BigDecimal? = null,
    val isIncludeFee: Boolean? = null,
    val isRecurringPurchase: Boolean? = null,
    val isMatured: Boolean? = null,
    val subscriptionType: String? = null,
    val startDate: String? = null,
    val endDate: String? = null,
    val maturityDate: String? = null,
    val monthlySubs: BigDecimal? = null,
    val isEligibleInsurance: Boolean? = null,
    val isNeedToCheckInsuranceLimit: Boolean? = null,
    val periodInMonth: Int? = null,
    val isAutoRedeem: Boolean? = null,
    val isIncludeInsurance: Boolean? = null,
    val questions: List<QuestionEntity>? = null,
    val isMaxAgeProtection: Boolean? = null,
    val insuranceVendoreName: String? = null,
    val uniqueIdentifier: String? = null,
    val isGoToHealthSurvey: Boolean? = null,
    val isInsuranceRejected: Boolean? = null
): EntityMapper<MutualFundSpec> {

    override fun toModel(): MutualFundSpec {
        // The initializer reads the nullable property because the new local is not yet in scope
        // here. A null list becomes an empty one, and from this point the name refers to this
        // non-null local.
        val questions = questions?.map {
            it.toModel()
        } ?: listOf()
        // A null mutualFundProduct becomes a MutualFundDetail built from its defaults, and a null
        // String field becomes "" through orEmpty.
        return MutualFundSpec(
            mutualFundProduct = mutualFundProduct?.toModel() ?: MutualFundDetail(),
            totalAmount = totalAmount.orZero(),
            isIncludeFee = isIncludeFee.orFalse(),
            isRecurringPurchase = isRecurringPurchase.orFalse(),
            isMatured = isMatured.orFalse(),
            subscriptionType = subscriptionType.orEmpty(),
            startDate = startDate.orEmpty(),
            endDate = endDate.orEmpty(),
            maturityDate = maturityDate.orEmpty(),
            monthlySubs = monthlySubs.orZero(),
            isEligibleInsurance = isEligibleInsurance.orFalse(),
            isNeedToCheckInsuranceLimit = isNeedToCheckInsuranceLimit.orFalse(),
            periodInMonth = periodInMonth.orZero(),
            isAutoRedeem = isAutoRedeem.orFalse(),
            isIncludeInsurance = isIncludeInsurance.orFalse(),
            questions = questions,
            isMaxAgeProtection = isMaxAgeProtection.orFalse(),
            insuranceVendoreName = insuranceVendoreName.orEmpty(),
            uniqueIdentifier = uniqueIdentifier.orEmpty(),
            isGoToHealthSurvey = isGoToHealthSurvey.orFalse(),
            isInsuranceRejected = isInsuranceRejected.orFalse()
        )
    }

    companion object {

        /**
         * The questions list built here is never null: an empty model list gives an empty list,
         * not null. Scalars are copied as they are, with no defaulting.
         */
        fun fromModel(model: MutualFundSpec): MutualFundSpecEntity {
            return MutualFundSpecEntity(
                mutualFundProduct = MutualFundDetailEntity.fromModel(model.mutualFundProduct),
                totalAmount = model.totalAmount,
                isIncludeFee = model.isIncludeFee,
                isRecurringPurchase = model.isRecurringPurchase,
                isMatured = model.isMatured,
                subscriptionType = model.subscriptionType,
                startDate = model.startDate,
                endDate = model.endDate,
                maturityDate = model.maturityDate,
                monthlySubs = model.monthlySubs,
                isEligibleInsurance = model.isEligibleInsurance,
                isNeedToCheckInsuranceLimit = model.isNeedToCheckInsuranceLimit,
                periodInMonth = model.periodInMonth,
                isAutoRedeem = model.isAutoRedeem,
                isIncludeInsurance = model.isIncludeInsurance,
                questions = model.questions.map { QuestionEntity.fromModel(it) },
                isMaxAgeProtection = model.isMaxAgeProtection,
                insuranceVendoreName = model.insuranceVendoreName,
                uniqueIdentifier = model.uniqueIdentifier,
                isGoToHealthSurvey = model.isGoToHealthSurvey,
                isInsuranceRejected = model.isInsuranceRejected
            )
        }

    }
}
