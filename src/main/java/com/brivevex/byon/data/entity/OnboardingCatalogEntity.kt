/*
 * Maps an onboarding catalog, one featured product plus a list of offered ones, between entity and
 * domain form by delegating to ProductEntity and ProductListEntity.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.OnboardingCatalog
import com.brivevex.byon.domain.model.Product
import com.brivevex.byon.domain.model.ProductList
import mapper.EntityMapper

data class OnboardingCatalogEntity(
    val featuredProduct: ProductEntity? = null,
    val offeredProducts: ProductListEntity? = null
) : EntityMapper<OnboardingCatalog> {

    /**
     * Absent parts become a default-constructed Product and ProductList, so the model always holds
     * both parts.
     */
    override fun toModel() = OnboardingCatalog(
        featuredProduct = featuredProduct?.toModel() ?: Product(),
        offeredProducts = offeredProducts?.toModel() ?: ProductList()
    )

    companion object {

        fun fromModel(model: OnboardingCatalog) = OnboardingCatalogEntity(
            featuredProduct = ProductEntity.fromModel(model.featuredProduct),
            offeredProducts = ProductListEntity.fromModel(model.offeredProducts)
        )
    }
}
