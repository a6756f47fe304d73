/*
 * Carries a mutual fund subscription spec between Gson JSON and the local MutualFundSpecEntity.
 * Gson fills the data class from a response, toEntity turns it into the entity, and fromEntity
 * builds it back from an entity. Each direction copies the same eighteen fields one to one, so
 * adding a field means changing the constructor and both mappers.
 */
package com.brivevex.byon.remote.model

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.brivevex.byon.data.entity.MutualFundSpecEntity
import com.brivevex.byon.remote.adapter.StringToBigDecimalTypeAdapter
import java.math.BigDecimal

/**
 * Every property is nullable with a null default, so any key missing from the JSON stays null.
 * Several JSON keys differ from the property names; for example, "tenor" fills periodInMonth and
 * "withInsurance" fills isIncludeInsurance. Only monthlySubs goes through
 * StringToBigDecimalTypeAdapter, while totalAmount uses Gson's default BigDecimal handling.
 */
data class RemoteMutualFundSpec(
    val totalAmount: BigDecimal? = null,

    val isIncludeFee: Boolean? = null,

    val isRecurringPurchase: Boolean? = null,

    val isMatured: Boolean? = null,

    val subscriptionType: String? = null,

    val startDate: String? = null,

    val endDate: String? = null,

    val maturityDate: String? = null,

    @JsonAdapter(StringToBigDecimalTypeAdapter::class)
    val monthlySubs: BigDecimal? = null,

    val isEligibleInsurance: Boolean? = null,

    @SerializedName("limitInsuranceStatus")
    val isNeedToCheckInsuranceLimit: Boolean? = null,

    @SerializedName("tenor")
    val periodInMonth: Int? = null,

    val isAutoRedeem: Boolean? = null,

    @SerializedName("withInsurance")
    val isIncludeInsurance: Boolean? = null,

    val questions: List<RemoteQuestion>? = null,

    @SerializedName("maxAgeProtection")
    val isMaxAgeProtection: Boolean? = null,

    @SerializedName("insuranceVendorName")
    val insuranceVendoreName: String? = null,

    val uniqueIdentifier: String? = null

) {
    /**
     * Copies each field unchanged. questions is converted item by item with
     * RemoteQuestion.toEntity, so a null list stays null and an empty list stays empty.
     */
    fun toEntity() = MutualFundSpecEntity(
        totalAmount = totalAmount,
        isIncludeFee = isIncludeFee,
        isRecurringPurchase = isRecurringPurchase,
        isMatured = isMatured,
        subscriptionType = subscriptionType,
        startDate = startDate,
        endDate = endDate,
        maturityDate = maturityDate,
        monthlySubs = monthlySubs,
        isEligibleInsurance = isEligibleInsurance,
        isNeedToCheckInsuranceLimit = isNeedToCheckInsuranceLimit,
        periodInMonth = periodInMonth,
        isAutoRedeem = isAutoRedeem,
        isIncludeInsurance = isIncludeInsurance,
        questions = questions?.map { it.toEntity() },
        isMaxAgeProtection = isMaxAgeProtection,
        insuranceVendoreName = insuranceVendoreName,
        uniqueIdentifier = uniqueIdentifier
    )

    companion object {
        // A null entity gives an instance with every field null rather than throwing, because each
        // read goes through a safe call.
        fun fromEntity(entity: MutualFundSpecEntity?) = RemoteMutualFundSpec(
            totalAmount = entity?.totalAmount,
            isIncludeFee = entity?.isIncludeFee,
            isRecurringPurchase = entity?.isRecurringPurchase,
            isMatured = entity?.isMatured,
            subscriptionType = entity?.subscriptionType,
            startDate = entity?.startDate,
            endDate = entity?.endDate,
            maturityDate = entity?.maturityDate,
            monthlySubs = entity?.monthlySubs,
            isEligibleInsurance = entity?.isEligibleInsurance,
            isNeedToCheckInsuranceLimit = entity?.isNeedToCheckInsuranceLimit,
            periodInMonth = entity?.periodInMonth,
            isAutoRedeem = entity?.isAutoRedeem,
            isIncludeInsurance = entity?.isIncludeInsurance,
            questions = entity?.questions?.map { RemoteQuestion.fromEntity(it) },
            isMaxAgeProtection = entity?.isMaxAgeProtection,
            insuranceVendoreName = entity?.insuranceVendoreName,
            uniqueIdentifier = entity?.uniqueIdentifier
        )
    }
}
