/*
 * Pairs a category entity with its question entities and converts the pair to and from
 * ProductCategorySpec, passing each part to its own mapper.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.ProductCategory
import com.brivevex.byon.domain.model.ProductCategorySpec
import mapper.EntityMapper

data class ProductCategorySpecEntity(
    val product: ProductCategoryEntity? = null,
    val questions: List<QuestionEntity>? = null
) : EntityMapper<ProductCategorySpec> {
    override fun toModel() = ProductCategorySpec(
        product = this.product?.toModel() ?: ProductCategory(),
        questions = this.questions?.map {
            it.toModel()
        }.orEmpty()
    )

    companion object {
        fun fromModel(model: ProductCategorySpec) = ProductCategorySpecEntity(
            product = ProductCategoryEntity.fromModel(model.product),
            questions = model.questions.map {
                QuestionEntity.fromModel(it)
            }
        )
    }
}
