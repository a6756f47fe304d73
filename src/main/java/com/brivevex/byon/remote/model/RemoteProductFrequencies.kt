/*
 * Carries a product's frequency and tenor limits between their remote form and
 * ProductFrequenciesEntity. fromEntity and toEntity copy the seven fields unchanged, and the tenor
 * and debit counts are Ints in months.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.ProductFrequenciesEntity

data class RemoteProductFrequencies(
    val code: String? = null,
    val title: String? = null,
    val maximumTenorInMonth: Int? = null,
    val multiplierTenorInMonth: Int? = null,
    val minimumTenorInMonth: Int? = null,
    val maximumDebetInMonth: Int? = null,
    val isEligibleInsurance: Boolean? = null
) {
    companion object {
        /**
         * A null entity gives an object with every field null. Present values pass through as they
         * are, so a minimum tenor above the maximum would be kept.
         */
        fun fromEntity(frequencies: ProductFrequenciesEntity?): RemoteProductFrequencies =
            RemoteProductFrequencies(
                code = frequencies?.code,
                title = frequencies?.title,
                maximumTenorInMonth = frequencies?.maximumTenorInMonth,
                multiplierTenorInMonth = frequencies?.multiplierTenorInMonth,
                minimumTenorInMonth = frequencies?.minimumTenorInMonth,
                maximumDebetInMonth = frequencies?.maximumDebetInMonth,
                isEligibleInsurance = frequencies?.isEligibleInsurance
            )
    }

    /**
     * Nulls carry over into the entity, so a missing isEligibleInsurance stays null rather than
     * becoming false.
     */
    fun toEntity(): ProductFrequenciesEntity = ProductFrequenciesEntity(
        code = code,
        title = title,
        maximumTenorInMonth = maximumTenorInMonth,
        multiplierTenorInMonth = multiplierTenorInMonth,
        minimumTenorInMonth = minimumTenorInMonth,
        maximumDebetInMonth = maximumDebetInMonth,
        isEligibleInsurance = isEligibleInsurance
    )
}
