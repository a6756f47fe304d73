/*
 * Wraps a sell inquiry's bond transactions, converting each element through BondsTransactionEntity
 * in both directions. toModel turns a null list into an empty one, so the domain side never
 * receives null.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.BondsSellInquiry
import mapper.EntityMapper

data class BondsSellInquiryEntity(
    val transactions: List<BondsTransactionEntity>? = null
) : EntityMapper<BondsSellInquiry> {

    companion object {
        fun fromModel(model: BondsSellInquiry): BondsSellInquiryEntity {
            return BondsSellInquiryEntity(
                transactions = model.transactions.map { BondsTransactionEntity.fromModel(it) }
            )
        }
    }

    override fun toModel(): BondsSellInquiry {
        return BondsSellInquiry(
            transactions = transactions?.map { it.toModel() } ?: emptyList()
        )
    }
}
