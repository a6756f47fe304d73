/*
 * Maps a sub-loan between its all-nullable entity form and the SubLoan model. toModel fills every
 * missing field with a fallback, while fromModel copies the model's fields straight across and
 * rebuilds both description lists through DescriptionEntity, so the two directions match field for
 * field.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.SubLoan
import extensions.orFalse
import extensions.orZero
import mapper.EntityMapper
import java.math.BigDecimal

data class SubLoanEntity(
    val title: String? = null,
    val subtitle: String? = null,
    val maturityDescription: String? = null,
    val accountNumber: String? = null,
    val category: String? = null,
    val amount: BigDecimal? = null,
    val principalAmount: BigDecimal? = null,
    val isEligibleToConvert: Boolean? = null,
    val startDateInIso: String? = null,
    val endDateInIso: String? = null,
    val subLoanDescriptions: List<DescriptionEntity>? = null,
    val billingDescriptions: List<DescriptionEntity>? = null,
) : EntityMapper<SubLoan> {
    /**
     * Missing strings become empty through orEmpty, amounts go through orZero, the eligibility
     * flag through orFalse, and missing description lists become empty; for example, an entity
     * holding only a title yields a SubLoan with that title, empty text fields and two empty
     * lists. The ISO date strings are never parsed, so their content passes through unchecked.
     */
    override fun toModel(): SubLoan =
        SubLoan(
            title = title.orEmpty(),
            subtitle = subtitle.orEmpty(),
            maturityDescription = maturityDescription.orEmpty(),
            accountNumber = accountNumber.orEmpty(),
            category = category.orEmpty(),
            amount = amount.orZero(),
            principalAmount = principalAmount.orZero(),
            isEligibleToConvert = isEligibleToConvert.orFalse(),
            startDateInIso = startDateInIso.orEmpty(),
            endDateInIso = endDateInIso.orEmpty(),
            subLoanDescriptions = subLoanDescriptions?.map { it.toModel() } ?: emptyList(),
            billingDescriptions = billingDescriptions?.map { it.toModel() } ?: emptyList(),
        )

    companion object {
        // Each scalar field is copied as is, including the date strings.
        fun fromModel(model: SubLoan): SubLoanEntity =
            SubLoanEntity(
                title = model.title,
                subtitle = model.subtitle,
                maturityDescription = model.maturityDescription,
                accountNumber = model.accountNumber,
                category = model.category,
                amount = model.amount,
                principalAmount = model.principalAmount,
                isEligibleToConvert = model.isEligibleToConvert,
                startDateInIso = model.startDateInIso,
                endDateInIso = model.endDateInIso,
                subLoanDescriptions = model.subLoanDescriptions.map {
                    // Each model description becomes one entity, in the same order, since map
                    // keeps the order of its input.
                    DescriptionEntity.fromModel(it)
                },
                billingDescriptions = model.billingDescriptions.map {
                    DescriptionEntity.fromModel(it)
                },
            )
    }
}
