/*
 * Holds a KTA disbursement simulation response and turns it into a KtaDisbursementSpecEntity. Each
 * nested type converts itself to an entity, and the outer toEntity calls those converters and
 * copies the BigDecimal amounts and strings through unchanged. Every field is nullable and
 * defaults to null, so a response with fields missing still builds, and the nulls carry into the
 * entity.
 */
package com.brivevex.byon.remote.model.responses.card.kta

import com.brivevex.byon.data.entity.DescriptionEntity
import com.brivevex.byon.data.entity.InstallmentPeriodEntity
import com.brivevex.byon.data.entity.KtaDisbursementSpecEntity
import com.brivevex.byon.data.entity.OptionEntity
import java.math.BigDecimal
import json.JsonFieldName

data class ResponseSimulationKtaDisbursement(
    val installmentInfo: InstallmentInfo? = null,
    val installmentPeriods: List<InstallmentPeriod>? = null,
    val amount: BigDecimal? = null,
    val totalInterestAmount: BigDecimal? = null,
    val provisionFee: BigDecimal? = null,
    val adminFee: BigDecimal? = null,
    val stampDutyFee: BigDecimal? = null,
    val tenor: Tenor? = null,
    @JsonFieldName("interest")
    val interestRate: String? = null,
    val disbursedAmount: BigDecimal? = null,
    val currency: String? = null,
    val summaries: List<Summary>? = null
) {
    /**
     * Has the same shape as Summary, and both map to DescriptionEntity.
     */
    data class InstallmentInfo(
        val title: String? = null,
        val value: String? = null
    ) {
        fun toEntity(): DescriptionEntity {
            return DescriptionEntity(
                title = this.title,
                value = this.value
            )
        }
    }

    data class InstallmentPeriod(
        val period: Int? = null,
        val installmentAmount: BigDecimal? = null,
        val principalAmount: BigDecimal? = null,
        val interestAmount: BigDecimal? = null
    ) {
        /**
         * Copies all four values one to one, so a period with any field null gives an entity with
         * that field null.
         */
        fun toEntity(): InstallmentPeriodEntity {
            return InstallmentPeriodEntity(
                period = this.period,
                installmentAmount = this.installmentAmount,
                principalAmount = this.principalAmount,
                interestAmount = this.interestAmount
            )
        }
    }

    data class Tenor(
        val code: String? = null,
        val title: String? = null
    ) {
        /**
         * The arguments are positional, so code and title only land correctly while OptionEntity's
         * constructor declares them in that order.
         */
        fun toEntity(): OptionEntity {
            return OptionEntity(
                this.code,
                this.title
            )
        }
    }

    data class Summary(
        val title: String? = null,
        val value: String? = null
    ) {
        fun toEntity(): DescriptionEntity {
            return DescriptionEntity(
                title = this.title,
                value = this.value
            )
        }
    }

    /**
     * Absent lists stay null rather than becoming empty, so callers can tell "not sent" from "sent
     * empty". map() keeps the server's order of periods and summaries. The summaries feed
     * the entity's summaries.
     */
    fun toEntity(): KtaDisbursementSpecEntity {
        // Named arguments make the order of this list independent of the entity's constructor. A
        // null nested object gives null here, not an empty entity.
        return KtaDisbursementSpecEntity(
            installmentInfo = this.installmentInfo?.toEntity(),
            installmentPeriods = this.installmentPeriods?.map { it.toEntity() },
            adminFee = this.adminFee,
            amount = this.amount,
            disbursedAmount = this.disbursedAmount,
            provisionFee = this.provisionFee,
            interestRate = this.interestRate,
            stampDutyFee = this.stampDutyFee,
            tenor = this.tenor?.toEntity(),
            totalInterestAmount = this.totalInterestAmount,
            summaries = this.summaries?.map { it.toEntity() },
            currency = this.currency,
        )
    }
}
