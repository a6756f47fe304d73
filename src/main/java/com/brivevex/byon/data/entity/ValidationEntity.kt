/*
 * Maps length and amount limits between a nullable entity and the Validation domain model. toModel
 * passes each field through orZero, and fromModel copies all four fields back unchanged.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.Validation

import java.math.BigDecimal

import mapper.EntityMapper

import extensions.orZero

/**
 * Lengths are Int and amounts are BigDecimal, so amount limits keep their decimal precision
 * through the mapping.
 */
data class ValidationEntity(
    val minimumLength: Int? = null,
    val maximumLength: Int? = null,
    val minimumAmount: BigDecimal? = null,
    val maximumAmount: BigDecimal? = null
) : EntityMapper<Validation> {
    override fun toModel() = Validation(
        minimumLength = minimumLength.orZero(),
        maximumLength = maximumLength.orZero(),
        minimumAmount = minimumAmount.orZero(),
        maximumAmount = maximumAmount.orZero()
    )

    companion object {
        fun fromModel(model: Validation) = ValidationEntity(
            minimumLength = model.minimumLength,
            maximumLength = model.maximumLength,
            minimumAmount = model.minimumAmount,
            maximumAmount = model.maximumAmount
        )
    }
}
