package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.BankAccount
import com.brivevex.byon.domain.model.BondsPrebook
import com.brivevex.byon.domain.model.BondsRedeemSpec
import com.brivevex.byon.domain.model.BondsTransaction
import com.brivevex.byon.domain.model.BondsTransactionCapability
import com.brivevex.byon.domain.model.InvestmentProduct
import com.brivevex.byon.domain.model.StampDutyDetail
import com.brivevex.byon.domain.model.StampDutyTransaction
import com.brivevex.byon.domain.model.Tips
import extensions.orZero
import mapper.EntityMapper
import java.math.BigDecimal

/**
 * A bonds sale (redemption) between the sell screens and the sell requests. Every field is
 * nullable, as the responses fill only their own part.
 */
data class BondsRedeemSpecEntity(
    val amount: BigDecimal? = null,
    val capability: BondsTransactionCapabilityEntity? = null,
    val transaction: BondsTransactionEntity? = null,
    val prebook: BondsPrebookEntity? = null,
    val sourceAccount: InvestmentProductEntity? = null,
    val recipientAccount: BankAccountEntity? = null,
    val onlineSessionId: String? = null,
    val stampDutyTransaction: StampDutyTransactionEntity? = null,
    val otp: String? = null,
    val tacIdentifiers: List<String>? = null,
    val tips: TipsEntity? = null,
    val calculateId: String? = null,
    val descriptions: List<DescriptionEntity>? = null,
    val stampDutyDetail: StampDutyDetailEntity? = null,
    val totalAmount: BigDecimal? = null,
    val countDownInSecond: Int? = null
) : EntityMapper<BondsRedeemSpec> {
    override fun toModel(): BondsRedeemSpec = BondsRedeemSpec(
        amount = amount.orZero(),
        capability = capability?.toModel() ?: BondsTransactionCapability(),
        transaction = transaction?.toModel() ?: BondsTransaction(),
        prebook = prebook?.toModel() ?: BondsPrebook(),
        sourceAccount = sourceAccount?.toModel() ?: InvestmentProduct(),
        recipientAccount = recipientAccount?.toModel() ?: BankAccount(),
        onlineSessionId = onlineSessionId.orEmpty(),
        stampDutyTransaction = stampDutyTransaction?.toModel() ?: StampDutyTransaction(),
        otp = otp.orEmpty(),
        tacIdentifiers = tacIdentifiers.orEmpty(),
        tips = tips?.toModel() ?: Tips(),
        calculateId = calculateId.orEmpty(),
        descriptions = descriptions?.map { it.toModel() }.orEmpty(),
        stampDutyDetail = stampDutyDetail?.toModel() ?: StampDutyDetail(),
        totalAmount = totalAmount.orZero(),
        countDownInSecond = countDownInSecond.orZero()
    )

    companion object {
        fun fromModel(model: BondsRedeemSpec): BondsRedeemSpecEntity = BondsRedeemSpecEntity(
            amount = model.amount,
            capability = BondsTransactionCapabilityEntity.fromModel(model.capability),
            transaction = BondsTransactionEntity.fromModel(model.transaction),
            prebook = BondsPrebookEntity.fromModel(model.prebook),
            sourceAccount = InvestmentProductEntity.fromModel(model.sourceAccount),
            recipientAccount = BankAccountEntity.fromModel(model.recipientAccount),
            onlineSessionId = model.onlineSessionId,
            stampDutyTransaction = StampDutyTransactionEntity.fromModel(model.stampDutyTransaction),
            otp = model.otp,
            tacIdentifiers = model.tacIdentifiers,
            tips = TipsEntity.fromModel(model.tips),
            calculateId = model.calculateId,
            descriptions = model.descriptions.map { DescriptionEntity.fromModel(it) },
            stampDutyDetail = StampDutyDetailEntity.fromModel(model.stampDutyDetail),
            totalAmount = model.totalAmount,
            countDownInSecond = model.countDownInSecond
        )
    }
}
