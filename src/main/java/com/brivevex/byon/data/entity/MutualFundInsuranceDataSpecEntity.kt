/*
 * Converts the specification for a mutual fund insurance check between its nullable entity form
 * and the domain model. fromModel copies all eight fields unchanged. toModel passes each field
 * through orEmpty, orZero or orFalse before building the domain object.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.MutualFundInsuranceDataSpec
import extensions.orFalse
import extensions.orZero
import java.math.BigDecimal
import mapper.EntityMapper

/**
 * totalAmount is a BigDecimal, which keeps the amount exact rather than rounding it as a
 * floating-point type would.
 */
data class MutualFundInsuranceDataSpecEntity(
    val productCode: String? = null,
    val productId: Int? = null,
    val startDateInIso: String? = null,
    val tenor: Int? = null,
    val subscriptionType: String? = null,
    val totalAmount: BigDecimal? = null,
    val isEligibleInsurance: Boolean? = null,
    val maximumDebetInMonth: Int? = null
) : EntityMapper<MutualFundInsuranceDataSpec> {

    companion object {
        /**
         * Fields are copied one to one with no conversion or defaulting; startDateInIso stays a
         * string and is not parsed here.
         */
        fun fromModel(model: MutualFundInsuranceDataSpec): MutualFundInsuranceDataSpecEntity {
            return MutualFundInsuranceDataSpecEntity(
                productCode = model.productCode,
                productId = model.productId,
                startDateInIso = model.startDateInIso,
                tenor = model.tenor,
                subscriptionType = model.subscriptionType,
                totalAmount = model.totalAmount,
                isEligibleInsurance = model.isEligibleInsurance,
                maximumDebetInMonth = model.maximumDebetInMonth
            )
        }
    }

    /**
     * The three strings fall back through the standard orEmpty, so an entity holding only
     * productCode yields an empty startDateInIso and subscriptionType. The numeric fields and the
     * flag go through orZero and orFalse instead.
     */
    override fun toModel(): MutualFundInsuranceDataSpec {
        return MutualFundInsuranceDataSpec(
            productCode = productCode.orEmpty(),
            productId = productId.orZero(),
            startDateInIso = startDateInIso.orEmpty(),
            tenor = tenor.orZero(),
            subscriptionType = subscriptionType.orEmpty(),
            totalAmount = totalAmount.orZero(),
            isEligibleInsurance = isEligibleInsurance.orFalse(),
            maximumDebetInMonth = maximumDebetInMonth.orZero()
        )
    }
}
