/*
 * Holds repo bond product and transaction data in a nullable, data-layer form and converts it to
 * and from the domain BondsRon. fromModel copies each model value across and builds the tenor,
 * description and transaction lists element by element through each child entity's own fromModel.
 * toModel goes the other way and fills every null so that the domain object can be built. Because
 * toModel replaces nulls with defaults, running toModel and then fromModel yields non-null fields,
 * so absent values and defaulted values can no longer be told apart.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.BondsRon
import java.math.BigDecimal
import mapper.EntityMapper
import decimals.DecimalDefaults

/**
 * Every property is nullable and defaults to null, so an instance can be built from partial data;
 * for example, one built with only repoProductId and amount keeps every other property null until
 * toModel fills it. Both mappers pass properties by name, so a new property must also be added to
 * fromModel and passed to BondsRon in toModel, or fromModel leaves it null.
 */
data class BondsRonEntity(
    val repoProductId: Int? = null,
    val preBookId: Long? = null,
    val transactionId: String? = null,
    val securityNumber: String? = null,
    val productAccountNumber: String? = null,
    val productCode: String? = null,
    val productName: String? = null,
    val productCategory: String? = null,
    val productRiskProfile: String? = null,
    val isSuitabilityBit: Boolean? = null,
    val isinNumber: String? = null,
    val transactionDateInIso: String? = null,
    val amount: BigDecimal? = null,
    val buyBackAmount: BigDecimal? = null,
    val repoReceiptAmount: BigDecimal? = null,
    val repoInterest: BigDecimal? = null,
    val repoInterestInAmount: BigDecimal? = null,
    val receivedAmount: BigDecimal? = null,
    val buyBackValue: BigDecimal? = null,
    val price: BigDecimal? = null,
    val haircut: Int? = null,
    val haircutMethod: String? = null,

    val rateConvention: String? = null,
    val adminFee: BigDecimal? = null,
    val minimumAmount: BigDecimal? = null,
    val maximumAmount: BigDecimal? = null,
    val multipleAmount: BigDecimal? = null,
    val currency: String? = null,
    val repoType: String? = null,
    val channel: String? = null,

    val isActive: Boolean? = null,
    val cotStart: String? = null,
    val cotEnd: String? = null,
    val tenors: List<BondsTenorEntity>? = null,

    val sourceAccountNumber: String? = null,
    val availableAmount: BigDecimal? = null,
    val isHaveGmra: Boolean? = null,

    val startDateInIso: String? = null,
    val maturityDateInIso: String? = null,
    val descriptions: List<DescriptionEntity>? = null,

    val transactions: List<BondsRonTransactionEntity>? = null,
) : EntityMapper<BondsRon> {

    // Holds the model-to-entity factory, while the reverse direction is the instance method
    // toModel, which overrides the member declared by EntityMapper.
    companion object {

        /**
         * Reads model.tenors, model.descriptions and model.transactions without a null check, so
         * those model lists are non-null. An empty model list therefore becomes an empty list
         * here, never null. Each element goes through the matching child entity's fromModel, and
         * element order is kept.
         */
        fun fromModel(model: BondsRon): BondsRonEntity {
            // The arguments are named, so their order does not matter. It differs from the
            // property declaration order around startDateInIso and sourceAccountNumber.
            return BondsRonEntity(
                repoProductId = model.repoProductId,
                preBookId = model.preBookId,
                transactionId = model.transactionId,
                securityNumber = model.securityNumber,
                productAccountNumber = model.productAccountNumber,
                productCode = model.productCode,
                productName = model.productName,
                productCategory = model.productCategory,
                productRiskProfile = model.productRiskProfile,
                isSuitabilityBit = model.isSuitabilityBit,
                isinNumber = model.isinNumber,
                transactionDateInIso = model.transactionDateInIso,
                amount = model.amount,
                buyBackAmount = model.buyBackAmount,
                repoReceiptAmount = model.repoReceiptAmount,
                repoInterest = model.repoInterest,
                repoInterestInAmount = model.repoInterestInAmount,
                receivedAmount = model.receivedAmount,
                buyBackValue = model.buyBackValue,
                price = model.price,
                haircut = model.haircut,
                haircutMethod = model.haircutMethod,
                rateConvention = model.rateConvention,
                adminFee = model.adminFee,
                minimumAmount = model.minimumAmount,
                maximumAmount = model.maximumAmount,
                multipleAmount = model.multipleAmount,
                currency = model.currency,
                repoType = model.repoType,
                channel = model.channel,
                isActive = model.isActive,
                cotStart = model.cotStart,
                cotEnd = model.cotEnd,
                tenors = model.tenors.map { BondsTenorEntity.fromModel(it) },
                startDateInIso = model.startDateInIso,
                maturityDateInIso = model.maturityDateInIso,
                sourceAccountNumber = model.sourceAccountNumber,
                availableAmount = model.availableAmount,
                isHaveGmra = model.isHaveGmra,
                descriptions = model.descriptions.map { DescriptionEntity.fromModel(it) },
                transactions = model.transactions.map { BondsRonTransactionEntity.fromModel(it) },
            )
        }
    }

    // String fields use orEmpty, so a null transactionId becomes an empty string. Numeric and
    // boolean fields pass through DecimalDefaults.orZero and orFalse. Each null list becomes
    // listOf(), and a present list is mapped through each child's toModel. Example: an entity with
    // transactions = null and currency = null gives a BondsRon whose transactions list is empty
    // and whose currency is "". Passing that back to fromModel stores "" rather than null.
    override fun toModel(): BondsRon =
        BondsRon(
            repoProductId = DecimalDefaults.orZero(repoProductId),
            preBookId = DecimalDefaults.orZero(preBookId),
            transactionId = transactionId.orEmpty(),
            securityNumber = securityNumber.orEmpty(),
            productAccountNumber = productAccountNumber.orEmpty(),
            productCode = productCode.orEmpty(),
            productName = productName.orEmpty(),
            productCategory = productCategory.orEmpty(),
            productRiskProfile = productRiskProfile.orEmpty(),
            isSuitabilityBit = DecimalDefaults.orFalse(isSuitabilityBit),
            isinNumber = isinNumber.orEmpty(),
            transactionDateInIso = transactionDateInIso.orEmpty(),
            amount = DecimalDefaults.orZero(amount),
            buyBackAmount = DecimalDefaults.orZero(buyBackAmount),
            repoReceiptAmount = DecimalDefaults.orZero(repoReceiptAmount),
            repoInterest = DecimalDefaults.orZero(repoInterest),
            repoInterestInAmount = DecimalDefaults.orZero(repoInterestInAmount),
            receivedAmount = DecimalDefaults.orZero(receivedAmount),
            buyBackValue = DecimalDefaults.orZero(buyBackValue),
            price = DecimalDefaults.orZero(price),
            haircut = DecimalDefaults.orZero(haircut),
            haircutMethod = haircutMethod.orEmpty(),
            rateConvention = rateConvention.orEmpty(),
            adminFee = DecimalDefaults.orZero(adminFee),
            minimumAmount = DecimalDefaults.orZero(minimumAmount),
            maximumAmount = DecimalDefaults.orZero(maximumAmount),
            multipleAmount = DecimalDefaults.orZero(multipleAmount),
            currency = currency.orEmpty(),
            repoType = repoType.orEmpty(),
            channel = channel.orEmpty(),
            isActive = DecimalDefaults.orFalse(isActive),
            cotStart = cotStart.orEmpty(),
            cotEnd = cotEnd.orEmpty(),
            tenors = tenors?.map { it.toModel() } ?: listOf(),
            startDateInIso = startDateInIso.orEmpty(),
            maturityDateInIso = maturityDateInIso.orEmpty(),
            sourceAccountNumber = sourceAccountNumber.orEmpty(),
            availableAmount = DecimalDefaults.orZero(availableAmount),
            isHaveGmra = DecimalDefaults.orFalse(isHaveGmra),
            descriptions = descriptions?.map { it.toModel() } ?: listOf(),
            transactions = transactions?.map { it.toModel() } ?: listOf(),
        )
}
