/*
 * Converts mutual fund insurance eligibility data between the nullable entity form and the domain
 * model, in both directions. fromModel copies each field and maps every question through
 * QuestionEntity.fromModel. toModel fills missing values through orFalse and orEmpty, and maps the
 * questions back with their own toModel.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.MutualFundInsuranceData
import extensions.orFalse
import mapper.EntityMapper

/**
 * Every field defaults to null, so any of them can be left out when constructing; toModel is where
 * those gaps get filled.
 */
data class MutualFundInsuranceDataEntity(
    val isEligibleInsurance: Boolean? = null,
    val isNeedToCheckInsuranceLimit: Boolean? = null,
    val isMaxAgeProtection: Boolean? = null,
    val insuranceVendorName: String? = null,
    val questions: List<QuestionEntity>? = null
) : EntityMapper<MutualFundInsuranceData> {

    companion object {
        fun fromModel(model: MutualFundInsuranceData): MutualFundInsuranceDataEntity {
            return MutualFundInsuranceDataEntity(
                isEligibleInsurance = model.isEligibleInsurance,
                isNeedToCheckInsuranceLimit = model.isNeedToCheckInsuranceLimit,
                isMaxAgeProtection = model.isMaxAgeProtection,
                insuranceVendorName = model.insuranceVendorName,
                questions = model.questions.map { QuestionEntity.fromModel(it) }
            )
        }
    }


    override fun toModel(): MutualFundInsuranceData {
        // A null questions list becomes an empty list rather than null, because questions?.map
        // yields null and the standard orEmpty turns that into an empty list.
        return MutualFundInsuranceData(
            isEligibleInsurance = isEligibleInsurance.orFalse(),
            isNeedToCheckInsuranceLimit = isNeedToCheckInsuranceLimit.orFalse(),
            isMaxAgeProtection = isMaxAgeProtection.orFalse(),
            insuranceVendorName = insuranceVendorName.orEmpty(),
            questions = questions?.map { it.toModel() }.orEmpty()
        )
    }

}
