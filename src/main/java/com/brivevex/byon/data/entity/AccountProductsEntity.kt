/*
 * Wraps a list of product records and converts it to and from AccountProducts by mapping each
 * element through AccountProductEntity.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.AccountProducts
import mapper.EntityMapper

/**
 * Account Products Entity
 */

data class AccountProductsEntity(
    val productCategories: List<AccountProductEntity>? = null,
) : EntityMapper<AccountProducts> {

    override fun toModel(): AccountProducts = AccountProducts(
        productCategories = productCategories?.map {
            it.toModel()
        }.orEmpty(),
    )

    companion object {

        fun fromModel(model: AccountProducts) = AccountProductsEntity(
            productCategories = model.productCategories.map {
                AccountProductEntity.fromModel(it)
            }
        )

    }
}
