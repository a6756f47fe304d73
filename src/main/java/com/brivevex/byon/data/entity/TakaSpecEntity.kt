/*
 * Converts between a data-layer record whose fields may all be null and the TakaSpec domain model.
 * toModel fills every missing field with a fallback. Strings become empty, and decimals and the
 * zakat flag take the orZero and orFalse fallbacks. Lists become empty, and nested objects become
 * default-constructed domain models. fromModel goes the other way and wraps each nested model in
 * its own entity type.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.BankAccount
import com.brivevex.byon.domain.model.LifeGoal
import com.brivevex.byon.domain.model.TakaSpec
import com.brivevex.byon.domain.model.Tnc
import extensions.orFalse
import extensions.orZero
import mapper.EntityMapper
import java.math.BigDecimal

/**
 * Every property defaults to null, so an instance can be built with only some fields set. The
 * three nested objects and the summary list are entity types with their own toModel and fromModel.
 */
data class TakaSpecEntity(
    val operationCode: String? = null,
    val accountType: String? = null,
    val productName: String? = null,
    val productCode: String? = null,
    val productType: String? = null,
    val currency: String? = null,
    val email: String? = null,
    val amount: BigDecimal? = null,
    val initialAmount: BigDecimal? = null,
    val tenor: BigDecimal? = null,
    val sourceOfFundCode: String? = null,
    val sourceOfFund: String? = null,
    val purposeCode: String? = null,
    val purpose: String? = null,
    val rate: BigDecimal? = null,
    val targetAmount: BigDecimal? = null,
    val minTargetAmount: BigDecimal? = null,
    val maxTargetAmount: BigDecimal? = null,
    val cashback: BigDecimal? = null,
    val penalty: BigDecimal? = null,
    val programCode: String? = null,
    val giftCode: String? = null,
    val giftName: String? = null,
    val groupProgCode: String? = null,
    val descGroupProgCode: String? = null,
    val groupProgType: String? = null,
    val lifeGoal: LifeGoalEntity? = null,
    val tnc: TncEntity? = null,
    val tncIdentifiers: List<String>? = null,
    val interestRate: BigDecimal? = null,
    val onlineSessionId: String? = null,
    val isApplyZakatOnRevenue: Boolean? = null,
    val sourceAccount: BankAccountEntity? = null,
    val otp: String? = null,
    val summaries: List<DescriptionEntity>? = null
) : EntityMapper<TakaSpec> {
    /**
     * A null field never reaches the domain model. For example, if tnc is null the result holds
     * Tnc(), and if summaries is null it holds an empty list. Otherwise each nested entity and
     * each DescriptionEntity is converted in list order. Because these defaults replace null, a
     * model cannot tell a missing value from one the source actually sent as empty or zero.
     */
    override fun toModel(): TakaSpec = TakaSpec(
        operationCode = operationCode.orEmpty(),
        accountType = accountType.orEmpty(),
        productName = productName.orEmpty(),
        productCode = productCode.orEmpty(),
        productType = productType.orEmpty(),
        currency = currency.orEmpty(),
        email = email.orEmpty(),
        amount = amount.orZero(),
        initialAmount = initialAmount.orZero(),
        tenor = tenor.orZero(),
        sourceOfFundCode = sourceOfFundCode.orEmpty(),
        sourceOfFund = sourceOfFund.orEmpty(),
        purposeCode = purposeCode.orEmpty(),
        purpose = purpose.orEmpty(),
        rate = rate.orZero(),
        targetAmount = targetAmount.orZero(),
        minTargetAmount = minTargetAmount.orZero(),
        maxTargetAmount = maxTargetAmount.orZero(),
        cashback = cashback.orZero(),
        penalty = penalty.orZero(),
        programCode = programCode.orEmpty(),
        giftCode = giftCode.orEmpty(),
        giftName = giftName.orEmpty(),
        groupProgCode = groupProgCode.orEmpty(),
        descGroupProgCode = descGroupProgCode.orEmpty(),
        groupProgType = groupProgType.orEmpty(),
        lifeGoal = lifeGoal?.toModel() ?: LifeGoal(),
        tnc = tnc?.toModel() ?: Tnc(),
        tncIdentifiers = tncIdentifiers ?: emptyList(),
        interestRate = interestRate.orZero(),
        onlineSessionId = onlineSessionId.orEmpty(),
        isApplyZakatOnRevenue = isApplyZakatOnRevenue.orFalse(),
        sourceAccount = sourceAccount?.toModel() ?: BankAccount(),
        otp = otp.orEmpty(),
        summaries = summaries?.map { it.toModel() } ?: emptyList(),
    )

    companion object {
        // Copies scalar fields as they are and always produces non-null nested entities and a
        // non-null summaries list. A round trip from entity to model and back is therefore not
        // lossless. An entity with email = null comes back with email = "". An entity with
        // lifeGoal = null comes back with LifeGoalEntity.fromModel(LifeGoal()) instead of null.
        // Summaries keep their order through the map call.
        fun fromModel(model: TakaSpec): TakaSpecEntity = TakaSpecEntity(
            operationCode = model.operationCode,
            accountType = model.accountType,
            productName = model.productName,
            productCode = model.productCode,
            productType = model.productType,
            currency = model.currency,
            email = model.email,
            amount = model.amount,
            initialAmount = model.initialAmount,
            tenor = model.tenor,
            sourceOfFundCode = model.sourceOfFundCode,
            sourceOfFund = model.sourceOfFund,
            purposeCode = model.purposeCode,
            purpose = model.purpose,
            rate = model.rate,
            targetAmount = model.targetAmount,
            minTargetAmount = model.minTargetAmount,
            maxTargetAmount = model.maxTargetAmount,
            cashback = model.cashback,
            penalty = model.penalty,
            programCode = model.programCode,
            giftCode = model.giftCode,
            giftName = model.giftName,
            groupProgCode = model.groupProgCode,
            descGroupProgCode = model.descGroupProgCode,
            groupProgType = model.groupProgType,
            lifeGoal = LifeGoalEntity.fromModel(model.lifeGoal),
            tnc = TncEntity.fromModel(model.tnc),
            tncIdentifiers = model.tncIdentifiers,
            interestRate = model.interestRate,
            onlineSessionId = model.onlineSessionId,
            isApplyZakatOnRevenue = model.isApplyZakatOnRevenue,
            sourceAccount = BankAccountEntity.fromModel(model.sourceAccount),
            otp = model.otp,
            summaries = model.summaries.map { DescriptionEntity.fromModel(it) },
        )
    }
}
