/*
 * Converts an owned SBN retail product, with its transaction list, between the Gson JSON form and
 * SbnRetailOwnedProductDetailEntity. It delegates each element to the remote model's own
 * converters.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.SbnRetailOwnedProductDetailEntity
import com.google.gson.annotations.SerializedName

data class RemoteSbnRetailOwnedProductDetail(
    @field:SerializedName("productInfo")
    val product: RemoteSbnRetail? = null,
    @field:SerializedName("listTransaction")
    val transactions: List<RemoteTransactionHistory>? = null
) {
    /**
     * A null transaction list stays null rather than becoming empty. Each element is mapped in its
     * original order.
     */
    fun toEntity(): SbnRetailOwnedProductDetailEntity {
        return SbnRetailOwnedProductDetailEntity(
            product = product?.toEntity(),
            transactions = transactions?.map {
                it.toEntity()
            }
        )
    }

    companion object {
        /**
         * The product is always handed to RemoteSbnRetail.fromEntity, even when entity is null.
         * Transactions are null whenever the entity or its list is null.
         */
        fun fromEntity(entity: SbnRetailOwnedProductDetailEntity?): RemoteSbnRetailOwnedProductDetail {
            return RemoteSbnRetailOwnedProductDetail(
                product = RemoteSbnRetail.fromEntity(entity?.product),
                transactions = entity?.transactions?.map {
                    RemoteTransactionHistory.fromEntity(it)
                }
            )
        }
    }
}
