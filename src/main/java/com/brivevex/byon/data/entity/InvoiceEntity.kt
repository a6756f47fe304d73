/*
 * Converts between a nullable invoice record and the Invoice domain model. Missing text becomes an
 * empty string, missing amounts go through orZero, and nested description records are mapped one
 * by one through DescriptionEntity.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.Invoice
import java.math.BigDecimal
import mapper.EntityMapper
import extensions.orZero

data class InvoiceEntity(
    val identifier: String? = null,
    val totalHint: String? = null,
    val totalAmount: BigDecimal? = null,
    val adminFee: BigDecimal? = null,
    val descriptions: List<DescriptionEntity>? = null,
    val isShowTotalAmount: Boolean? = null,
    val customPrefixAmount: String? = null
) : EntityMapper<Invoice> {

    override fun toModel(): Invoice {
        // The arguments are positional, so their order must match the Invoice constructor.
        // Neighbours such as totalAmount and adminFee share a type, so swapping them would still
        // compile. A null isShowTotalAmount becomes true, not false.
        return Invoice(
            identifier.orEmpty(),
            totalHint.orEmpty(),
            totalAmount.orZero(),
            adminFee.orZero(),
            descriptions?.map { it.toModel() }.orEmpty(),
            isShowTotalAmount ?: true,
            customPrefixAmount.orEmpty()
        )
    }

    companion object {
        fun fromModel(model: Invoice): InvoiceEntity {
            return InvoiceEntity(
                model.identifier,
                model.totalHint,
                model.totalAmount,
                model.adminFee,
                model.descriptions.map { DescriptionEntity.fromModel(it) },
                model.isShowTotalAmount,
                model.customPrefixAmount
            )
        }
    }
}
