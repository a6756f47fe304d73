/*
 * Converts between SbnRetailOwnedProductDetail and its entity form, which pairs one product with
 * its transaction history, each mapped through its own entity type's fromModel and toModel.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.SbnRetail
import com.brivevex.byon.domain.model.SbnRetailOwnedProductDetail
import mapper.EntityMapper

data class SbnRetailOwnedProductDetailEntity(
    val product: SbnRetailEntity? = null,
    val transactions: List<TransactionHistoryEntity>? = null
) : EntityMapper<SbnRetailOwnedProductDetail> {
    companion object {
        fun fromModel(model: SbnRetailOwnedProductDetail) = SbnRetailOwnedProductDetailEntity(
            SbnRetailEntity.fromModel(model.product),
            model.transactions.map { TransactionHistoryEntity.fromModel(it) }
        )
    }

    /**
     * A missing product becomes a default SbnRetail, and missing transactions become an empty
     * list.
     */
    override fun toModel(): SbnRetailOwnedProductDetail {
        return SbnRetailOwnedProductDetail(
            product?.toModel() ?: SbnRetail(),
            transactions?.map { it.toModel() }.orEmpty()
        )
    }
}
