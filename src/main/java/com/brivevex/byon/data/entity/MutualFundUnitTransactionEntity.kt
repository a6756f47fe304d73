/*
 * Maps mutual fund unit transaction data between a nullable data-layer shape and the
 * MutualFundUnitTransaction domain model, in both directions. toModel fills every missing value
 * with a fallback: orEmpty for strings, the orDefault extension for BigDecimal amounts, and a
 * no-argument domain object for nested values. The companion fromModel goes the other way, field
 * by field, and delegates nested values to each entity's own fromModel. A round trip does not
 * bring nulls back, because toModel has already replaced them with fallbacks.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.BankAccount
import com.brivevex.byon.domain.model.MutualFundUnitDetail
import com.brivevex.byon.domain.model.MutualFundUnitTransaction
import com.brivevex.byon.domain.model.Tips
import extensions.orDefault
import java.math.BigDecimal
import mapper.EntityMapper

/**
 * Every property is nullable and defaults to null, so an instance can be built from a partial
 * payload; nulls are resolved only when toModel runs.
 */
data class MutualFundUnitTransactionEntity(
    val mutualFundSourceProduct: MutualFundUnitDetailEntity? = null,
    val mutualFundDestinationProduct: MutualFundUnitDetailEntity? = null,
    val estimatedFeeAmount: BigDecimal? = null,
    val estimatedAmount: BigDecimal? = null,
    val onlineSessionId: String? = null,
    val actionCode: String? = null,
    val totalUnit: BigDecimal? = null,
    val sourceAccount: BankAccountEntity? = null,
    val fee: BigDecimal? = null,
    val accountNumber: String? = null,
    val accountName: String? = null,
    val currencyType: String? = null,
    val branchCode: String? = null,
    val netAssetValue: BigDecimal? = null,
    val minimumSwitchUnit: BigDecimal? = null,
    val minimumSellUnit: BigDecimal? = null,
    val clientCode: String? = null,
    val minimumUnit: BigDecimal? = null,
    val unitRemaining: BigDecimal? = null,
    val descriptions: List<DescriptionEntity>? = null,
    val tips: TipsEntity? = null,
    val otp: String? = null,
    val tncCode: String? = null,
    val tncIdentifier: String? = null,
) : EntityMapper<MutualFundUnitTransaction> {

    /**
     * Nested entities convert through their own toModel. When one is null, the matching domain
     * type is built with its no-argument constructor instead. A null descriptions list becomes an
     * empty list, while a non-null list is mapped element by element and keeps its order.
     */
    override fun toModel(): MutualFundUnitTransaction {
        // For example, an entity with only actionCode set gives a model with that actionCode,
        // empty strings for the other text fields, orDefault values for the amounts, and
        // default-constructed source and destination products, sourceAccount and tips.
        return MutualFundUnitTransaction(
            mutualFundSourceProduct = mutualFundSourceProduct?.toModel() ?: MutualFundUnitDetail(),
            mutualFundDestinationProduct = mutualFundDestinationProduct?.toModel() ?: MutualFundUnitDetail(),
            estimatedFeeAmount = estimatedFeeAmount.orDefault(),
            estimatedAmount = estimatedAmount.orDefault(),
            onlineSessionId = onlineSessionId.orEmpty(),
            actionCode = actionCode.orEmpty(),
            totalUnit = totalUnit.orDefault(),
            sourceAccount = sourceAccount?.toModel() ?: BankAccount(),
            fee = fee.orDefault(),
            accountNumber = accountNumber.orEmpty(),
            accountName = accountName.orEmpty(),
            currencyType = currencyType.orEmpty(),
            branchCode = branchCode.orEmpty(),
            netAssetValue = netAssetValue.orDefault(),
            minimumSwitchUnit = minimumSwitchUnit.orDefault(),
            minimumSellUnit = minimumSellUnit.orDefault(),
            clientCode = clientCode.orEmpty(),
            minimumUnit = minimumUnit.orDefault(),
            unitRemaining = unitRemaining.orDefault(),
            descriptions = descriptions?.map { it.toModel() }.orEmpty(),
            tips = tips?.toModel() ?: Tips(),
            otp = otp.orEmpty(),
            tncCode = tncCode.orEmpty(),
            tncIdentifier = tncIdentifier.orEmpty(),
        )
    }

    companion object {

        /**
         * Nested fromModel calls run unconditionally, so the result always holds non-null nested
         * entities and a non-null descriptions list. Scalar fields are passed straight through
         * from the model.
         */
        fun fromModel(model: MutualFundUnitTransaction): MutualFundUnitTransactionEntity {
            return MutualFundUnitTransactionEntity(
                mutualFundSourceProduct = MutualFundUnitDetailEntity.fromModel(model.mutualFundSourceProduct),
                mutualFundDestinationProduct = MutualFundUnitDetailEntity.fromModel(model.mutualFundDestinationProduct),
                estimatedFeeAmount = model.estimatedFeeAmount,
                estimatedAmount = model.estimatedAmount,
                onlineSessionId = model.onlineSessionId,
                actionCode = model.actionCode,
                totalUnit = model.totalUnit,
                sourceAccount = BankAccountEntity.fromModel(model.sourceAccount),
                fee = model.fee,
                accountNumber = model.accountNumber,
                accountName = model.accountName,
                currencyType = model.currencyType,
                branchCode = model.branchCode,
                netAssetValue = model.netAssetValue,
                minimumSwitchUnit = model.minimumSwitchUnit,
                minimumSellUnit = model.minimumSellUnit,
                clientCode = model.clientCode,
                minimumUnit = model.minimumUnit,
                unitRemaining = model.unitRemaining,
                descriptions = model.descriptions.map { DescriptionEntity.fromModel(it) },
                tips = TipsEntity.fromModel(model.tips),
                otp = model.otp,
                tncCode = model.tncCode,
                tncIdentifier = model.tncIdentifier,
            )
        }
    }
}
