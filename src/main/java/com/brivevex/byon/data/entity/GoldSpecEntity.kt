/*
 * Holds a gold transaction's details as a record whose fields may all be null, and converts it to
 * and from the GoldSpec domain model. fromModel copies each model value into the entity, and
 * toModel, the EntityMapper side, builds a GoldSpec back, filling in missing values. The record
 * carries seven text fields and twelve BigDecimal amounts.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.GoldSpec
import java.math.BigDecimal
import mapper.EntityMapper
import extensions.orDefault

/**
 * Every parameter defaults to null, so a partly filled record, such as one with only productName
 * set, can still be built and later mapped.
 */
data class GoldSpecEntity(
    val productName: String? = null,
    val transactionType: String? = null,
    val reffSwitching: String? = null,
    val reffCore: String? = null,
    val customerRights: String? = null,
    val openingDate: String? = null,
    val transactionDate: String? = null,
    val liability: BigDecimal? = null,
    val additionalFee: BigDecimal? = null,
    val nominalPromo: BigDecimal? = null,
    val totalAmount: BigDecimal? = null,
    val surcharge: BigDecimal? = null,
    val depositFee: BigDecimal? = null,
    val adminFee: BigDecimal? = null,
    val nominalBalance: BigDecimal? = null,
    val unit: BigDecimal? = null,
    val weight: BigDecimal? = null,
    val price: BigDecimal? = null,
    val goldBalance: BigDecimal? = null
) : EntityMapper<GoldSpec> {

    companion object {
        /**
         * Arguments are passed by position, so their order must follow the constructor's parameter
         * list. Many neighbouring fields share a type, so swapping two of them, such as surcharge
         * and depositFee, would still compile but put the amounts in the wrong fields.
         */
        fun fromModel(model: GoldSpec) = GoldSpecEntity(
            model.productName,
            model.transactionType,
            model.reffSwitching,
            model.reffCore,
            model.customerRights,
            model.openingDate,
            model.transactionDate,
            model.liability,
            model.additionalFee,
            model.nominalPromo,
            model.totalAmount,
            model.surcharge,
            model.depositFee,
            model.adminFee,
            model.nominalBalance,
            model.unit,
            model.weight,
            model.price,
            model.goldBalance
        )
    }

    // Null strings become empty and null amounts take their non-null default.
    override fun toModel() = GoldSpec(
        productName.orEmpty(),
        transactionType.orEmpty(),
        reffSwitching.orEmpty(),
        reffCore.orEmpty(),
        customerRights.orEmpty(),
        openingDate.orEmpty(),
        transactionDate.orEmpty(),
        liability.orDefault(),
        additionalFee.orDefault(),
        nominalPromo.orDefault(),
        totalAmount.orDefault(),
        surcharge.orDefault(),
        depositFee.orDefault(),
        adminFee.orDefault(),
        nominalBalance.orDefault(),
        unit.orDefault(),
        weight.orDefault(),
        price.orDefault(),
        goldBalance.orDefault()
    )
}
