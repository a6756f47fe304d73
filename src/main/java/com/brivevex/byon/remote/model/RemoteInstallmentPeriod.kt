/*
 * Carries one installment period's amounts as nullable fields and copies them field by field to
 * and from InstallmentPeriodEntity, without checking or computing any value.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.InstallmentPeriodEntity
import json.JsonFieldName
import java.math.BigDecimal

data class RemoteInstallmentPeriod(
    @field:JsonFieldName("periode") val period: Int? = null,
    val installmentAmount: BigDecimal? = null,
    val principalAmount: BigDecimal? = null,
    val interestAmount: BigDecimal? = null,
) {
    fun toEntity(): InstallmentPeriodEntity {
        return InstallmentPeriodEntity(
            period = period,
            installmentAmount = installmentAmount,
            principalAmount = principalAmount,
            interestAmount = interestAmount,
        )
    }

    companion object {
        /**
         * A null entity is accepted rather than rejected and gives a model whose four fields are
         * all null, the same as the constructor defaults.
         */
        fun fromEntity(entity: InstallmentPeriodEntity?): RemoteInstallmentPeriod {
            return RemoteInstallmentPeriod(
                period = entity?.period,
                installmentAmount = entity?.installmentAmount,
                principalAmount = entity?.principalAmount,
                interestAmount = entity?.interestAmount,
            )
        }
    }
}
