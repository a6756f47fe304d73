/*
 * Holds a nullable data form of KtaConversionSpec and converts it both ways. toModel fills missing
 * text with empty strings, passes each BigDecimal through orZero, and swaps a missing
 * installmentInfo or disbursementAccount for a default Description or BankAccount. fromModel
 * copies the values back and hands the two nested objects to DescriptionEntity and
 * BankAccountEntity.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.BankAccount
import com.brivevex.byon.domain.model.Description
import com.brivevex.byon.domain.model.KtaConversionSpec
import mapper.EntityMapper
import extensions.orZero
import java.math.BigDecimal

/**
 * Every field defaults to null, so an entity can be built from a partly filled source; toModel
 * supplies the fallbacks.
 */
data class KtaConversionSpecEntity(
    val installmentInfo: DescriptionEntity? = null,
    val accountNumber: String? = null,
    val subLoanNumber: String? = null,
    val loanPaymentMethod: String? = null,
    val revolvingFlag: String? = null,
    val amount: BigDecimal? = null,
    val provisionFee: BigDecimal? = null,
    val disbursementFee: BigDecimal? = null,
    val stampDutyFee: BigDecimal? = null,
    val conversionFee: BigDecimal? = null,
    val tenor: BigDecimal? = null,
    val interestPercentage: BigDecimal? = null,
    val disbursedAmount: BigDecimal? = null,
    val tacIdentifiers: List<String>? = null,
    val disbursementAccount: BankAccountEntity? = null,
) : EntityMapper<KtaConversionSpec> {
    override fun toModel() = KtaConversionSpec(
        installmentInfo = installmentInfo?.toModel() ?: Description(),
        accountNumber = accountNumber.orEmpty(),
        subLoanNumber = subLoanNumber.orEmpty(),
        loanPaymentMethod = loanPaymentMethod.orEmpty(),
        revolvingFlag = revolvingFlag.orEmpty(),
        amount = amount.orZero(),
        provisionFee = provisionFee.orZero(),
        disbursementFee = disbursementFee.orZero(),
        stampDutyFee = stampDutyFee.orZero(),
        conversionFee = conversionFee.orZero(),
        tenor = tenor.orZero(),
        interestPercentage = interestPercentage.orZero(),
        disbursedAmount = disbursedAmount.orZero(),
        tacIdentifiers = tacIdentifiers.orEmpty(),
        disbursementAccount = disbursementAccount?.toModel() ?: BankAccount(),
    )

    companion object {
        // This reverses toModel, but an empty string or zero in the model comes back as that
        // value, not null, so a round trip does not restore the original nulls.
        fun fromModel(model: KtaConversionSpec) = KtaConversionSpecEntity(
            installmentInfo = DescriptionEntity.fromModel(model.installmentInfo),
            accountNumber = model.accountNumber,
            subLoanNumber = model.subLoanNumber,
            loanPaymentMethod = model.loanPaymentMethod,
            revolvingFlag = model.revolvingFlag,
            amount = model.amount,
            provisionFee = model.provisionFee,
            disbursementFee = model.disbursementFee,
            stampDutyFee = model.stampDutyFee,
            conversionFee = model.conversionFee,
            tenor = model.tenor,
            interestPercentage = model.interestPercentage,
            disbursedAmount = model.disbursedAmount,
            tacIdentifiers = model.tacIdentifiers,
            disbursementAccount = BankAccountEntity.fromModel(model.disbursementAccount),
        )
    }
}
