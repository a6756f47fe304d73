package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.InvestmentProfileSummaryEntity

/**
 * Represents a remote summary of an investment profile.
 *
 * This data class holds the investment approval status and the investor's approval status.
 *
 * @property isInvestmentApproved Indicates whether the investment has been approved.
 * @property isInvestorApproved Indicates whether the investor has been approved.
 *
 * @see InvestmentProfileSummaryEntity
 */
data class RemoteInvestmentProfileSummary(
    val isInvestmentApproved: Boolean? = null,
    val isInvestorApproved: Boolean? = null
) {

    /**
     * Converts this remote summary of an investment profile into an
     * [InvestmentProfileSummaryEntity].
     *
     * @return An instance of [InvestmentProfileSummaryEntity] representing the same
     *         data as this summary.
     *
     * @see InvestmentProfileSummaryEntity
     */
    fun toEntity(): InvestmentProfileSummaryEntity = InvestmentProfileSummaryEntity(
        isInvestmentApproved = isInvestmentApproved,
        isInvestorApproved = isInvestorApproved
    )

    /**
     * Companion object for [RemoteInvestmentProfileSummary].
     *
     * Contains [fromEntity], which is used to transform local entity data into
     * a model of the investment profile summary.
     */
    companion object {

        /**
         * Converts a local [InvestmentProfileSummaryEntity] to a remote summary.
         *
         * A null entity yields a summary with both flags null.
         *
         * @param entity The entity to be converted to a [RemoteInvestmentProfileSummary].
         * @return A new instance of [RemoteInvestmentProfileSummary] containing the data from the provided entity.
         *
         * @see InvestmentProfileSummaryEntity
         * @see RemoteInvestmentProfileSummary
         */
        fun fromEntity(entity: InvestmentProfileSummaryEntity?): RemoteInvestmentProfileSummary = RemoteInvestmentProfileSummary(
            isInvestmentApproved = entity?.isInvestmentApproved,
            isInvestorApproved = entity?.isInvestorApproved
        )
    }
}
