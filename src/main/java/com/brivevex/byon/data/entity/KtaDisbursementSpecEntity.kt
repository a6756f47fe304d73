/*
 * Converts a loan disbursement specification between a domain KtaDisbursementSpec and an entity
 * form whose fields are all nullable. fromModel walks the model and wraps each nested value with
 * the matching entity type's fromModel. toModel walks back and fills every missing value with a
 * default. Because of those defaults, a round trip from entity to model and back leaves no null
 * fields: an absent note returns as an empty string and an absent list as an empty list.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.BankAccount
import com.brivevex.byon.domain.model.Description
import com.brivevex.byon.domain.model.KtaDisbursementSpec
import com.brivevex.byon.domain.model.Option
import java.math.BigDecimal
import mapper.EntityMapper
import extensions.orZero

/**
 * Every property defaults to null, so an instance can be built from any subset of fields; only
 * toModel decides what an absent value turns into.
 */
data class KtaDisbursementSpecEntity constructor(
    val installmentInfo: DescriptionEntity? = null,
    val accountNumber: String? = null,
    val subLoanNumber: String? = null,
    val productCode: String? = null,
    val paymentMethod: OptionEntity? = null,
    val amount: BigDecimal? = null,
    val provisionFee: BigDecimal? = null,
    val adminFee: BigDecimal? = null,
    val installmentPeriods: List<InstallmentPeriodEntity>? = null,
    val facilityDateInIso: String? = null,
    val stampDutyFee: BigDecimal? = null,
    val interestCode: String? = null,
    val interestRate: String? = null,
    val tenorSelection: List<OptionListEntity>? = null,
    val tenor: OptionEntity? = null,
    val totalInterestAmount: BigDecimal? = null,
    val disbursedAmount: BigDecimal? = null,
    val disbursementAccount: BankAccountEntity? = null,
    val tacIdentifiers: List<String>? = null,
    val summaries: List<DescriptionEntity>? = null,
    val note: String? = null,
    val currency: String? = null,
    val tnc: String? = null

) : EntityMapper<KtaDisbursementSpec> {

    companion object {
        /**
         * Scalars and tacIdentifiers are passed through unchanged, while nested objects and each
         * element of the three lists are converted by their own entity type's fromModel, so list
         * sizes and element order match the model.
         */
        fun fromModel(model: KtaDisbursementSpec) = KtaDisbursementSpecEntity(
            installmentInfo = DescriptionEntity.fromModel(model.installmentInfo),
            accountNumber = model.accountNumber,
            subLoanNumber = model.subLoanNumber,
            productCode = model.productCode,
            paymentMethod = OptionEntity.fromModel(model.paymentMethod),
            amount = model.amount,
            disbursementAccount = BankAccountEntity.fromModel(model.disbursementAccount),
            provisionFee = model.provisionFee,
            adminFee = model.adminFee,
            installmentPeriods = model.installmentPeriods.map {
                InstallmentPeriodEntity.fromModel(it)
            },
            facilityDateInIso = model.facilityDateInIso,
            stampDutyFee = model.stampDutyFee,
            interestCode = model.interestCode,
            interestRate = model.interestRate,
            tenorSelection = model.tenorSelection.map {
                OptionListEntity.fromModel(it)
            },
            tenor = OptionEntity.fromModel(model.tenor),
            totalInterestAmount = model.totalInterestAmount,
            disbursedAmount = model.disbursedAmount,
            tacIdentifiers = model.tacIdentifiers,
            summaries = model.summaries.map {
                DescriptionEntity.fromModel(it)
            },
            note = model.note,
            currency = model.currency,
            tnc = model.tnc
        )
    }

    /**
     * Missing strings become "", missing nested objects become the no-argument domain instances,
     * missing lists become empty lists, and every BigDecimal goes through orZero; for example, an
     * entity holding only amount yields a model with that amount and empty text in every string
     * field.
     */
    override fun toModel(): KtaDisbursementSpec = KtaDisbursementSpec(
        installmentInfo = installmentInfo?.toModel() ?: Description(),
        accountNumber = accountNumber ?: "",
        subLoanNumber = subLoanNumber ?: "",
        productCode = productCode ?: "",
        paymentMethod = paymentMethod?.toModel() ?: Option(),
        amount = amount.orZero(),
        disbursementAccount = disbursementAccount?.toModel() ?: BankAccount(),
        provisionFee = provisionFee.orZero(),
        adminFee = adminFee.orZero(),
        installmentPeriods = installmentPeriods?.map {
            it.toModel()
        } ?: listOf(),
        facilityDateInIso = facilityDateInIso ?: "",
        stampDutyFee = stampDutyFee.orZero(),
        interestCode = interestCode ?: "",
        interestRate = interestRate ?: "",
        tenorSelection = tenorSelection?.map {
            // tenorSelection and tenor are filled independently, so a null tenor still gives a
            // default Option even when tenorSelection has entries.
            it.toModel()
        } ?: listOf(),
        tenor = tenor?.toModel() ?: Option(),
        totalInterestAmount = totalInterestAmount.orZero(),
        disbursedAmount = disbursedAmount.orZero(),
        tacIdentifiers = tacIdentifiers ?: emptyList(),
        summaries = summaries?.map {
            it.toModel()
        } ?: listOf(),
        note = note ?: "",
        currency = currency ?: "",
        tnc = tnc ?: ""
    )
}
