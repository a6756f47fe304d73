/*
 * Converts the retail listing, an image URL plus its products, between network model and entity,
 * passing each product to RemoteSbnRetail's own conversion.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.SbnRetailListEntity

data class RemoteSbnRetailList(
    val imageUrl: String? = null,
    val products: List<RemoteSbnRetail>? = null,
) {
    fun toEntity(): SbnRetailListEntity {
        return SbnRetailListEntity(
            imageUrl = this.imageUrl,
            products = this.products?.map {
                it.toEntity()
            }
        )
    }

    companion object {
        /**
         * A null entity gives a list with both fields null, and a null product list stays null
         * rather than empty.
         */
        fun fromEntity(sbnEntity: SbnRetailListEntity?): RemoteSbnRetailList {
            return RemoteSbnRetailList(
                imageUrl = sbnEntity?.imageUrl,
                products = sbnEntity?.products?.map {
                    RemoteSbnRetail.fromEntity(it)
                }
            )
        }
    }
}
