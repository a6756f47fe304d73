/*
 * Carries a time-deposit calculation result as nullable fields and converts it to and from the
 * TimeDepositCalculate domain model. The result holds product identifiers, descriptive texts and
 * four BigDecimal figures. fromModel copies every field unchanged, while toModel fills in missing
 * values.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.TimeDepositCalculate

import java.math.BigDecimal

import mapper.EntityMapper

import extensions.orDefault

/**
 * Every property defaults to null, so a partly filled source still produces an instance; the
 * numeric fields are interestRate, estimationTotalAmount, revenueSharingProfit and equivalentRate.
 */
data class TimeDepositCalculateEntity(
    val productCode: String? = null,
    
    val productName: String? = null,
    
    val estimatedDurationTitle: String? = null,
    
    val equivalentRateDescription: String? = null,
    
    val interestRate: BigDecimal? = null,
    
    val estimationTotalAmount: BigDecimal? = null,
    
    val revenueSharingProfit: BigDecimal? = null,
    
    val equivalentRate: BigDecimal? = null,
    
    val depositProductCode: String? = null
) : EntityMapper<TimeDepositCalculate> {
    companion object {
        fun fromModel(model: TimeDepositCalculate): TimeDepositCalculateEntity = TimeDepositCalculateEntity(
            productCode = model.productCode,
            productName = model.productName,
            estimatedDurationTitle = model.estimatedDurationTitle,
            equivalentRateDescription = model.equivalentRateDescription,
            interestRate = model.interestRate,
            estimationTotalAmount = model.estimationTotalAmount,
            revenueSharingProfit = model.revenueSharingProfit,
            equivalentRate = model.equivalentRate,
            depositProductCode = model.depositProductCode
        )
    }
    
    /**
     * Null text fields become empty strings, and the four BigDecimal fields go through orDefault.
     * productCode and depositProductCode are mapped separately, and neither fills in for the
     * other.
     */
    override fun toModel(): TimeDepositCalculate = TimeDepositCalculate(
        productCode = productCode.orEmpty(),
        productName = productName.orEmpty(),
        estimatedDurationTitle = estimatedDurationTitle.orEmpty(),
        equivalentRateDescription = equivalentRateDescription.orEmpty(),
        interestRate = interestRate.orDefault(),
        estimationTotalAmount = estimationTotalAmount.orDefault(),
        revenueSharingProfit = revenueSharingProfit.orDefault(),
        equivalentRate = equivalentRate.orDefault(),
        depositProductCode = depositProductCode.orEmpty()
    )
}
