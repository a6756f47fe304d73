/*
 * Maps a premium record between the nullable stored form and the Premi model. It covers the
 * amount, unit, admin fee, plan code, return on premium, a list of additional fees and a total.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.Premi
import java.math.BigDecimal
import mapper.EntityMapper
import extensions.orZero

data class PremiEntity(
    val amount: BigDecimal? = null,

    val unit: String? = null,

    val adminFee: BigDecimal? = null,

    val planCode: String? = null,

    val returnOnPremium: BigDecimal? = null,

    val additionalFeeList: List<AdditionalFeeEntity>? = null,

    val totalAmount: BigDecimal? = null
) : EntityMapper<Premi> {

    /**
     * Missing text becomes an empty string and a missing fee list becomes empty, while BigDecimal
     * fields pass through orZero. totalAmount is copied as stored and is not recomputed from the
     * other amounts.
     */
    override fun toModel(): Premi = Premi(
        amount = amount.orZero(),
        unit = unit ?: "",
        adminFee = adminFee.orZero(),
        planCode = planCode ?: "",
        returnOnPremium = returnOnPremium.orZero(),
        additionalFeeList = additionalFeeList?.map { it.toModel() } ?: emptyList(),
        totalAmount = totalAmount.orZero()
    )


    companion object {
        // Each fee goes through AdditionalFeeEntity.fromModel and the other fields copy straight
        // across, so the fee list is never null here.
        fun fromModel(model: Premi):PremiEntity = PremiEntity(
            amount = model.amount,
            unit = model.unit,
            adminFee = model.adminFee,
            planCode = model.planCode,
            returnOnPremium = model.returnOnPremium,
            additionalFeeList = model.additionalFeeList.map { AdditionalFeeEntity.fromModel(it) },
            totalAmount = model.totalAmount
        )
    }
}
