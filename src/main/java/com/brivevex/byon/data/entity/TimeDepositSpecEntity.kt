package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.BankAccount
import com.brivevex.byon.domain.model.LifeGoal
import com.brivevex.byon.domain.model.Option
import com.brivevex.byon.domain.model.PromoCode
import com.brivevex.byon.domain.model.TimeDepositSpec

import java.math.BigDecimal

import mapper.EntityMapper
import extensions.orFalse
import extensions.orZero

/**
 * Every property is nullable and defaults to null, so an instance can be built with any subset of
 * fields given and the rest left absent.
 */
data class TimeDepositSpecEntity(
    val productCode: String? = null,
    val productName: String? = null,
    val depositProductCode: String? = null,
    val email: String? = null,
    val currency: String? = null,
    val amount: BigDecimal? = null,
    val maturity: String? = null,
    val lifeGoal: LifeGoalEntity? = null,
    val promoCode: PromoCodeEntity? = null,
    val tncCode: String? = null,
    val sourceOfFundName: String? = null,
    val purposeName: String? = null,
    val interestRate: BigDecimal? = null,
    val revenueSharingProfit: BigDecimal? = null,
    val estimationTotalAmount: BigDecimal? = null,
    val onlineSessionId: String? = null,
    val isZakat: Boolean? = null,
    val interestPayment: OptionEntity? = null,
    val tenor: OptionEntity? = null,
    val sourceAccount: BankAccountEntity? = null,
    val otp: String? = null,
    val tncVersions: List<String>? = null,
    val note: String? = null,
) : EntityMapper<TimeDepositSpec> {

    /**
     * Nested entities convert through their own toModel, and a null nested entity becomes a
     * default domain object rather than null, so the resulting spec never holds a null reference.
     * For example, an entity with only productCode set yields a spec with that code, empty strings
     * elsewhere, isZakat false, an empty tncVersions list and LifeGoal() as lifeGoal.
     */
    override fun toModel(): TimeDepositSpec {
        return TimeDepositSpec(
            productCode = productCode.orEmpty(),
            productName = productName.orEmpty(),
            depositProductCode = depositProductCode.orEmpty(),
            email = email.orEmpty(),
            currency = currency.orEmpty(),
            amount = amount.orZero(),
            maturity = maturity.orEmpty(),
            lifeGoal = lifeGoal?.toModel() ?: LifeGoal(),
            promoCode = promoCode?.toModel() ?: PromoCode(),
            tncCode = tncCode.orEmpty(),
            sourceOfFundName = sourceOfFundName.orEmpty(),
            purposeName = purposeName.orEmpty(),
            interestRate = interestRate.orZero(),
            revenueSharingProfit = revenueSharingProfit.orZero(),
            estimationTotalAmount = estimationTotalAmount.orZero(),
            onlineSessionId = onlineSessionId.orEmpty(),
            isZakat = isZakat.orFalse(),
            interestPayment = interestPayment?.toModel() ?: Option(),
            tenor = tenor?.toModel() ?: Option(),
            sourceAccount = sourceAccount?.toModel() ?: BankAccount(),
            otp = otp.orEmpty(),
            tncVersions = tncVersions.orEmpty(),
            note = note.orEmpty(),
        )
    }

    companion object {

        /**
         * Always fills every property from the model, including otp and note. Each nested object
         * is passed to its entity's fromModel even when the model holds only a default instance,
         * so the nested fields hold whatever those mappers return.
         */
        fun fromModel(model: TimeDepositSpec): TimeDepositSpecEntity {
            return TimeDepositSpecEntity(
                productCode = model.productCode,
                productName = model.productName,
                depositProductCode = model.depositProductCode,
                email = model.email,
                currency = model.currency,
                amount = model.amount,
                maturity = model.maturity,
                lifeGoal = LifeGoalEntity.fromModel(model.lifeGoal),
                promoCode = PromoCodeEntity.fromModel(model.promoCode),
                tncCode = model.tncCode,
                sourceOfFundName = model.sourceOfFundName,
                purposeName = model.purposeName,
                interestRate = model.interestRate,
                revenueSharingProfit = model.revenueSharingProfit,
                estimationTotalAmount = model.estimationTotalAmount,
                onlineSessionId = model.onlineSessionId,
                isZakat = model.isZakat,
                interestPayment = OptionEntity.fromModel(model.interestPayment),
                tenor = OptionEntity.fromModel(model.tenor),
                sourceAccount = BankAccountEntity.fromModel(model.sourceAccount),
                otp = model.otp,
                tncVersions = model.tncVersions,
                note = model.note,
            )
        }
    }
}
