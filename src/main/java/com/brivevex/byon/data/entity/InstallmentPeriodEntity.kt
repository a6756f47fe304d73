/*
 * Carries one installment period's number and its installment, principal and interest amounts
 * between the nullable entity and the InstallmentPeriod model. toModel resolves missing values
 * through the orDefault extension, and fromModel copies the model's values back as they are.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.InstallmentPeriod
import java.math.BigDecimal
import mapper.EntityMapper
import extensions.orDefault

data class InstallmentPeriodEntity(
    val period: Int? = null,
    val installmentAmount: BigDecimal? = null,
    val principalAmount: BigDecimal? = null,
    val interestAmount: BigDecimal? = null
) : EntityMapper<InstallmentPeriod> {

    /**
     * Nulls are resolved field by field, so an entry with a missing interestAmount still keeps its
     * period and other amounts.
     */
    override fun toModel(): InstallmentPeriod {
        return InstallmentPeriod(
            period = period.orDefault(),
            installmentAmount = installmentAmount.orDefault(),
            principalAmount = principalAmount.orDefault(),
            interestAmount = interestAmount.orDefault()
        )
    }

    companion object {
        /**
         * BigDecimal amounts are assigned directly, with no rescaling or rounding.
         */
        fun fromModel(model: InstallmentPeriod): InstallmentPeriodEntity {
            return InstallmentPeriodEntity(
                period = model.period,
                installmentAmount = model.installmentAmount,
                principalAmount = model.principalAmount,
                interestAmount = model.interestAmount
            )
        }
    }
}
