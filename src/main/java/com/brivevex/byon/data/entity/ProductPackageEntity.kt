/*
 * Converts a product package between its all-nullable data-layer form and the ProductPackage
 * domain model. toModel fills each absent field with an empty string, an empty list, a default
 * Amount or ProductTenor, or orDefault() for the two tenor bounds. fromModel goes the other way
 * and hands the nested amount and tenors to their own entity mappers.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.Amount
import com.brivevex.byon.domain.model.ProductPackage
import com.brivevex.byon.domain.model.ProductTenor
import mapper.EntityMapper
import extensions.orDefault

data class ProductPackageEntity(
    val id: String? = null,
    val amount: AmountEntity? = null,
    val title: String? = null,
    val productTenors: List<ProductTenorEntity>? = null,
    val selectedProductTenor: ProductTenorEntity? = null,
    val programGroupCode: String? = null,
    val descriptionProgramGroupCode: String? = null,
    val groupProgType: String? = null,
    val firstGradientColor: String? = null,
    val lastGradientColor: String? = null,
    val images: List<String>? = null,
    val minimumTenorInMonth: Int? = null,
    val maximumTenorInMonth: Int? = null,
    val applyProductId: String? = null,
) : EntityMapper<ProductPackage> {
    /**
     * The domain model never receives null from here, so a package that has only an id still maps:
     * productTenors = null gives an empty tenor list, and selectedProductTenor = null gives
     * ProductTenor().
     */
    override fun toModel(): ProductPackage = ProductPackage(
        id ?: "",
        title ?: "",
        amount?.toModel() ?: Amount(),
        productTenors?.map { it.toModel() } ?: listOf(),
        selectedProductTenor?.toModel() ?: ProductTenor(),
        programGroupCode ?: "",
        descriptionProgramGroupCode ?: "",
        groupProgType ?: "",
        firstGradientColor ?: "",
        lastGradientColor ?: "",
        images ?: listOf(),
        minimumTenorInMonth.orDefault(),
        maximumTenorInMonth.orDefault(),
        applyProductId ?: ""
    )

    companion object {
        // Arguments are positional, so they must follow this class's constructor order (id,
        // amount, title, …), not the order toModel uses; each nested value goes through its
        // entity's fromModel.
        fun fromModel(model: ProductPackage) = ProductPackageEntity(
            model.id,
            model.amount.let(AmountEntity::fromModel),
            model.title,
            model.productTenors.map(ProductTenorEntity::fromModel),
            model.selectedProductTenor.let(ProductTenorEntity::fromModel),
            model.programGroupCode,
            model.descriptionProgramGroupCode,
            model.groupProgType,
            model.firstGradientColor,
            model.lastGradientColor,
            model.images,
            model.minimumTenorInMonth,
            model.maximumTenorInMonth,
            model.applyProductId,
        )
    }
}
