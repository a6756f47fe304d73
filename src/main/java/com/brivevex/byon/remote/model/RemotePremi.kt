/*
 * Carries premium figures between JSON and PremiEntity, copying the amounts, unit, plan code and
 * fees field by field, and converting the additional fee list element by element through
 * RemoteAdditionalFee. Only amount and unit have JSON key annotations, and the other properties
 * carry none.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.PremiEntity
import json.JsonFieldName
import java.math.BigDecimal

data class RemotePremi(
        @field:JsonFieldName("premiAmount")
        val amount: BigDecimal ?= null,

        @field:JsonFieldName("premiUnit")
        val unit: String ?= null,

        val adminFee: BigDecimal ?= null,
        val planCode: String ?= null,
        val returnOnPremium: BigDecimal ?= null,
        val additionalFeeList: List<RemoteAdditionalFee> ?= null,
        val totalAmount: BigDecimal ?= null
) {
    companion object {
        /**
         * totalAmount is copied as stored, not summed from the other figures, and a null entity
         * gives all-null fields.
         */
        fun fromEntity(entity: PremiEntity?) = RemotePremi(
                amount = entity?.amount,
                unit = entity?.unit,
                adminFee = entity?.adminFee,
                planCode = entity?.planCode,
                returnOnPremium = entity?.returnOnPremium,
                additionalFeeList = entity?.additionalFeeList?.map(RemoteAdditionalFee::fromEntity),
                totalAmount = entity?.totalAmount
        )
    }

    fun toEntity() = PremiEntity(
            amount = amount,
            unit = unit,
            adminFee = adminFee,
            planCode = planCode,
            returnOnPremium = returnOnPremium,
            additionalFeeList = additionalFeeList?.map(RemoteAdditionalFee::toEntity),
            totalAmount = totalAmount
    )
}
