/*
 * Converts between a fully nullable bond order entity and the domain BondsOrderSpec in both
 * directions. toModel fills every missing value with a default: an empty string, an empty list,
 * the result of orZero, or a model built with no arguments. Nested entities convert through their
 * own toModel. fromModel goes the other way through each nested entity's companion fromModel. A
 * null read into the model comes back from fromModel as that default, so null and default cannot
 * be told apart after a round trip.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.BankAccount
import com.brivevex.byon.domain.model.BondsOrderSpec
import com.brivevex.byon.domain.model.BondsPrebook
import com.brivevex.byon.domain.model.BondsTransactionCapability
import com.brivevex.byon.domain.model.LifeGoal
import com.brivevex.byon.domain.model.StampDutyDetail
import com.brivevex.byon.domain.model.StampDutyTransaction
import com.brivevex.byon.domain.model.Tips
import extensions.orZero
import mapper.EntityMapper
import java.math.BigDecimal

/**
 * Every property is nullable and defaults to null, so an instance can be built from any subset of
 * fields.
 */
data class BondsOrderSpecEntity(
    val calculateId: String? = null,
    val amount: BigDecimal? = null,
    val capability: BondsTransactionCapabilityEntity? = null,
    val recipientAccount: BankAccountEntity? = null,
    val sourceAccount: BankAccountEntity? = null,
    val prebook: BondsPrebookEntity? = null,
    val lifeGoal: LifeGoalEntity? = null,
    val otp: String? = null,
    val tncVersions: List<String>? = null,
    val onlineSessionId: String? = null,
    val stampDutyTransaction: StampDutyTransactionEntity? = null,
    val descriptions: List<DescriptionEntity>? = null,
    val tips: TipsEntity? = null,
    val stampDutyDetail: StampDutyDetailEntity? = null,
    val totalAmount: BigDecimal? = null,
    val countDownInSecond: Int? = null
) : EntityMapper<BondsOrderSpec> {
    /**
     * Each null is replaced field by field, so the model never holds these nulls; for example, a
     * null calculateId becomes "" and a null descriptions becomes an empty list, while a present
     * descriptions list is converted element by element in the same order.
     */
    override fun toModel(): BondsOrderSpec = BondsOrderSpec(
        calculateId = calculateId.orEmpty(),
        amount = amount.orZero(),
        capability = capability?.toModel() ?: BondsTransactionCapability(),
        recipientAccount = recipientAccount?.toModel() ?: BankAccount(),
        sourceAccount = sourceAccount?.toModel() ?: BankAccount(),
        prebook = prebook?.toModel() ?: BondsPrebook(),
        lifeGoal = lifeGoal?.toModel() ?: LifeGoal(),
        otp = otp.orEmpty(),
        tncVersions = tncVersions.orEmpty(),
        onlineSessionId = onlineSessionId.orEmpty(),
        stampDutyTransaction = stampDutyTransaction?.toModel() ?: StampDutyTransaction(),
        descriptions = descriptions?.map { it.toModel() }.orEmpty(),
        tips = tips?.toModel() ?: Tips(),
        stampDutyDetail = stampDutyDetail?.toModel() ?: StampDutyDetail(),
        totalAmount = totalAmount.orZero(),
        countDownInSecond = countDownInSecond.orZero()
    )

    companion object {
        // Scalars and lists are copied as they stand, each nested model goes through its entity's
        // fromModel, and descriptions are mapped one by one so their order is kept.
        fun fromModel(model: BondsOrderSpec): BondsOrderSpecEntity = BondsOrderSpecEntity(
            calculateId = model.calculateId,
            amount = model.amount,
            capability = BondsTransactionCapabilityEntity.fromModel(model.capability),
            recipientAccount = BankAccountEntity.fromModel(model.recipientAccount),
            sourceAccount = BankAccountEntity.fromModel(model.sourceAccount),
            prebook = BondsPrebookEntity.fromModel(model.prebook),
            lifeGoal = LifeGoalEntity.fromModel(model.lifeGoal),
            otp = model.otp,
            tncVersions = model.tncVersions,
            onlineSessionId = model.onlineSessionId,
            stampDutyTransaction = StampDutyTransactionEntity.fromModel(model.stampDutyTransaction),
            descriptions = model.descriptions.map { DescriptionEntity.fromModel(it) },
            tips = TipsEntity.fromModel(model.tips),
            stampDutyDetail = StampDutyDetailEntity.fromModel(model.stampDutyDetail),
            totalAmount = model.totalAmount,
            countDownInSecond = model.countDownInSecond
        )
    }
}
