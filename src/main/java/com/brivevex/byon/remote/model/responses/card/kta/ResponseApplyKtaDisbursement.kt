/*
 * Converts a KTA disbursement response, read from JSON with the accountNo key mapped to
 * accountNumber, into a LoanInfoEntity. Every field is nullable and defaults to null, so absent
 * keys pass through as nulls. The outer toEntity calls the nested Tips conversion only when tips
 * is present.
 */
package com.brivevex.byon.remote.model.responses.card.kta

import com.brivevex.byon.data.entity.AmountConstraintEntity
import com.brivevex.byon.data.entity.LoanInfoEntity
import com.brivevex.byon.data.entity.TipsEntity
import java.math.BigDecimal
import json.JsonFieldName

data class ResponseApplyKtaDisbursement(
    val productCode: String? = null,
    val productName: String? = null,
    val multipleFundSlider: BigDecimal? = null,
    val minimumDisbursement: BigDecimal? = null,
    val availableCredit: BigDecimal? = null,
    @JsonFieldName("accountNo")
    val accountNumber: String? = null,
    val tips: Tips? = null,
) {
    data class Tips(
        val description: String? = null,
        val iconUrl: String? = null,
    ) {
        /**
         * Both fields are copied unchanged; neither is checked or given a default.
         */
        fun toEntity() = TipsEntity(
            description = description,
            iconUrl = iconUrl
        )
    }

    /**
     * availableCredit is copied as it is, and both disbursement limits go into one
     * AmountConstraintEntity; a null tips stays null.
     */
    fun toEntity(): LoanInfoEntity {
        // The AmountConstraintEntity is built even when both limits are null, so amountConstraint
        // itself is never null here.
        return LoanInfoEntity(
            productCode = productCode,
            productName = productName,
            accountNumber = accountNumber,
            amountConstraint = AmountConstraintEntity(
                minimum = minimumDisbursement,
                multiplier = multipleFundSlider,
            ),
            availableCredit = availableCredit,
            tips = tips?.toEntity()
        )
    }
}
