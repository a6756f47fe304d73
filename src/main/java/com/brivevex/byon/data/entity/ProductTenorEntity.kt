/*
 * Maps a product tenor between a nullable data-layer entity and the domain ProductTenor model, in
 * both directions. toModel fills every missing value with a default, so domain code gets a
 * complete object; fromModel copies the model back field by field. The three money fields (amount,
 * penalty, giftAmount) go through AmountEntity in each direction, while the other fields are
 * copied directly or defaulted with orZero and orEmpty.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.Amount
import com.brivevex.byon.domain.model.ProductTenor
import java.math.BigDecimal
import mapper.EntityMapper
import extensions.orZero

/**
 * Every property is nullable and defaults to null, so an instance can be built from a partly
 * filled payload. Nulls are resolved only when toModel runs, not at construction.
 */
data class ProductTenorEntity(
    val amount: AmountEntity? = null,
    val monthlyInstallment: BigDecimal? = null,
    val initialSaving: BigDecimal? = null,
    val targetAmount: BigDecimal? = null,
    val productCode: String? = null,
    val productName: String? = null,
    val tenor: Int? = null,
    val giftType: String? = null,
    val penalty: AmountEntity? = null,
    val penaltyPercentage: BigDecimal? = null,
    val penaltyType: String? = null,
    val interestRate: BigDecimal? = null,
    val programCode: String? = null,
    val giftAmount: AmountEntity? = null,
    val giftCode: String? = null,
    val giftName: String? = null,
    val giftAmountType: String? = null,
    val availableAfterInMonth: Int? = null,
    val availabilityDate: String? = null,
    val maturityDate: String? = null,
    val holdAmountType: String? = null,
    val holdCode: String? = null,
    val holdReason: String? = null,
    val destinationAddress: String? = null
): EntityMapper<ProductTenor> {
    override fun toModel(): ProductTenor {
        // Each field is defaulted independently, so one missing value never blocks the rest.
        // Nested amounts fall back to a fresh Amount(), strings to empty via orEmpty, and numbers
        // go through orZero. For example, an entity holding only tenor = 12 yields tenor 12, empty
        // productCode and maturityDate, and Amount() for amount, penalty and giftAmount.
        return ProductTenor(
            amount = amount?.toModel() ?: Amount(),
            monthlyInstallment = monthlyInstallment.orZero(),
            initialSaving = initialSaving.orZero(),
            targetAmount = targetAmount.orZero(),
            productCode = productCode.orEmpty(),
            productName = productName.orEmpty(),
            giftType = giftType.orEmpty(),
            tenor = tenor.orZero(),
            penalty = penalty?.toModel() ?: Amount(),
            penaltyPercentage = penaltyPercentage.orZero(),
            penaltyType = penaltyType.orEmpty(),
            interestRate = interestRate.orZero(),
            programCode = programCode.orEmpty(),
            giftAmount = giftAmount?.toModel() ?: Amount(),
            giftCode = giftCode.orEmpty(),
            giftName = giftName.orEmpty(),
            giftAmountType = giftAmountType.orEmpty(),
            availableAfterInMonth = availableAfterInMonth.orZero(),
            availabilityDate = availabilityDate.orEmpty(),
            maturityDate = maturityDate.orEmpty(),
            holdAmountType = holdAmountType.orEmpty(),
            holdCode = holdCode.orEmpty(),
            holdReason = holdReason.orEmpty(),
            destinationAddress = destinationAddress.orEmpty()
        )
    }

    companion object {
        /**
         * Nulls are not restored. A string field that was null before toModel is "" after it, and
         * it stays "" when passed back through fromModel. Callers that test for null on the entity
         * therefore see defaults rather than the original gaps after a round trip.
         */
        fun fromModel(model: ProductTenor): ProductTenorEntity {
            return ProductTenorEntity(
                amount = AmountEntity.fromModel(model.amount),
                monthlyInstallment = model.monthlyInstallment,
                initialSaving = model.initialSaving,
                targetAmount = model.targetAmount,
                productCode = model.productCode,
                productName = model.productName,
                giftType = model.giftType,
                tenor = model.tenor,
                penalty = AmountEntity.fromModel(model.penalty),
                penaltyPercentage = model.penaltyPercentage,
                penaltyType = model.penaltyType,
                interestRate = model.interestRate,
                programCode = model.programCode,
                giftAmount = AmountEntity.fromModel(model.giftAmount),
                giftCode = model.giftCode,
                giftName = model.giftName,
                giftAmountType = model.giftAmountType,
                availableAfterInMonth = model.availableAfterInMonth,
                availabilityDate = model.availabilityDate,
                maturityDate = model.maturityDate,
                holdAmountType = model.holdAmountType,
                holdCode = model.holdCode,
                holdReason = model.holdReason,
                destinationAddress = model.destinationAddress
            )
        }
    }
}
