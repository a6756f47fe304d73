/*
 * Converts a mutual fund insurance payload between this remote model and
 * MutualFundInsuranceDataEntity by copying each field across unchanged. Each question is converted
 * through RemoteQuestion's own conversions. fromEntity accepts a null entity and returns an
 * instance whose fields are all null.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.MutualFundInsuranceDataEntity

data class RemoteMutualFundInsuranceData(
    val isEligibleInsurance: Boolean? = null,
    val isNeedToCheckInsuranceLimit: Boolean? = null,
    val isMaxAgeProtection: Boolean? = null,
    val insuranceVendorName: String? = null,
    val questions: List<RemoteQuestion>? = null
) {
    /**
     * A null questions list stays null rather than becoming empty. A present list is mapped
     * element by element, so its order and count are kept, and an empty list maps to an empty
     * list.
     */
    fun toEntity(): MutualFundInsuranceDataEntity = MutualFundInsuranceDataEntity(
        isEligibleInsurance = isEligibleInsurance,
        isNeedToCheckInsuranceLimit = isNeedToCheckInsuranceLimit,
        isMaxAgeProtection = isMaxAgeProtection,
        insuranceVendorName = insuranceVendorName,
        questions = questions?.map { it.toEntity() }
    )

    companion object {
        fun fromEntity(entity: MutualFundInsuranceDataEntity?): RemoteMutualFundInsuranceData = RemoteMutualFundInsuranceData(
            isEligibleInsurance = entity?.isEligibleInsurance,
            isNeedToCheckInsuranceLimit = entity?.isNeedToCheckInsuranceLimit,
            isMaxAgeProtection = entity?.isMaxAgeProtection,
            insuranceVendorName = entity?.insuranceVendorName,
            questions = entity?.questions?.map { RemoteQuestion.fromEntity(it) }
        )
    }
}
