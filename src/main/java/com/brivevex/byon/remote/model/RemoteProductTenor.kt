/*
 * Carries one product tenor between its remote form and the local ProductTenorEntity, copying each
 * of its 24 fields one-to-one in both directions. toEntity turns the three RemoteAmount fields
 * into AmountEntity and CurrencyEntity pairs, while fromEntity hands the amount entities back to
 * RemoteAmount.fromEntity. Every other field, dates included, passes through unchanged as a
 * String, Int or BigDecimal, with no parsing or checking.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.AmountEntity
import com.brivevex.byon.data.entity.CurrencyEntity
import com.brivevex.byon.data.entity.ProductTenorEntity
import json.JsonFieldName
import java.math.BigDecimal

data class RemoteProductTenor(
    val productCode: String? = null,
    @JsonFieldName("holdPeriod")
    val tenor: Int? = null,
    @JsonFieldName("installmentAmount")
    val monthlyInstallment: BigDecimal? = null,
    @JsonFieldName("initialAmount")
    val initialSaving: BigDecimal? = null,
    val targetAmount: BigDecimal? = null,
    val penalty: RemoteAmount? = null,
    val interestRate: BigDecimal? = null,
    val programCode: String? = null,
    val giftCode: String? = null,
    val giftName: String? = null,
    @JsonFieldName("holdAmount")
    val amount: RemoteAmount? = null,
    val productName: String? = null,
    val giftType: String? = null,
    val penaltyPercentage: BigDecimal? = null,
    val penaltyType: String? = null,
    val giftAmount: RemoteAmount? = null,
    val giftAmountType: String? = null,
    @JsonFieldName("availableAfter")
    val availableAfterInMonth: Int? = null,
    val availabilityDate: String? = null,
    val maturityDate: String? = null,
    val holdAmountType: String? = null,
    val holdCode: String? = null,
    val holdReason: String? = null,
    @JsonFieldName("address")
    val destinationAddress: String? = null,
) {

    /**
     * Builds a fresh entity with named arguments, so argument order does not matter. A field added
     * to both classes needs a line here and one in fromEntity.
     */
    fun toEntity(): ProductTenorEntity {
        // The penalty, giftAmount and amount entities are created even when the remote amount is
        // null. For example, a null penalty yields AmountEntity(null, CurrencyEntity(null)) rather
        // than a null penalty.
        return ProductTenorEntity(
            interestRate = this.interestRate,
            monthlyInstallment = this.monthlyInstallment,
            initialSaving = this.initialSaving,
            targetAmount = this.targetAmount,
            productCode = this.productCode,
            productName = this.productName,
            tenor = this.tenor,
            giftType = this.giftType,
            penalty = AmountEntity(
                this.penalty?.value,
                currency = CurrencyEntity(this.penalty?.currency)
            ),
            penaltyPercentage = this.penaltyPercentage,
            penaltyType = this.penaltyType,
            programCode = this.programCode,
            giftAmount = AmountEntity(
                this.giftAmount?.value,
                currency = CurrencyEntity(this.giftAmount?.currency)
            ),
            giftCode = this.giftCode,
            giftName = this.giftName,
            giftAmountType = this.giftAmountType,
            availableAfterInMonth = this.availableAfterInMonth,
            availabilityDate = this.availabilityDate,
            maturityDate = this.maturityDate,
            amount = AmountEntity(
                this.amount?.value,
                currency = CurrencyEntity(this.amount?.currency)
            ),
            holdAmountType = this.holdAmountType,
            holdCode = this.holdCode,
            holdReason = this.holdReason,
            destinationAddress = this.destinationAddress
        )
    }

    companion object {
        /**
         * A null entity is accepted: every plain field then becomes null, and the three amount
         * fields get whatever RemoteAmount.fromEntity returns for null.
         */
        fun fromEntity(entity: ProductTenorEntity?): RemoteProductTenor {
            return RemoteProductTenor(
                productCode = entity?.productCode,
                tenor = entity?.tenor,
                monthlyInstallment = entity?.monthlyInstallment,
                initialSaving = entity?.initialSaving,
                targetAmount = entity?.targetAmount,
                penalty = RemoteAmount.fromEntity(entity?.penalty),
                interestRate = entity?.interestRate,
                programCode = entity?.programCode,
                giftCode = entity?.giftCode,
                giftName = entity?.giftName,
                amount = RemoteAmount.fromEntity(entity?.amount),
                productName = entity?.productName,
                giftType = entity?.giftType,
                penaltyPercentage = entity?.penaltyPercentage,
                penaltyType = entity?.penaltyType,
                giftAmount = RemoteAmount.fromEntity(entity?.giftAmount),
                giftAmountType = entity?.giftAmountType,
                availableAfterInMonth = entity?.availableAfterInMonth,
                availabilityDate = entity?.availabilityDate,
                maturityDate = entity?.maturityDate,
                holdAmountType = entity?.holdAmountType,
                holdCode = entity?.holdCode,
                holdReason = entity?.holdReason,
                destinationAddress = entity?.destinationAddress
            )
        }
    }
}
