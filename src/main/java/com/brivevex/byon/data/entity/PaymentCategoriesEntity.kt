/*
 * Converts payment categories between a nullable data-layer form and the domain PaymentCategories
 * model, mapping each category through PaymentCategoryEntity in both directions.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.PaymentCategories
import extensions.orFalse
import mapper.EntityMapper

data class PaymentCategoriesEntity(
    val categories: List<PaymentCategoryEntity>? = null,

    val isIconRequired: Boolean? = null
): EntityMapper<PaymentCategories> {
    /**
     * A null category list becomes an empty list and a null isIconRequired becomes false via
     * orFalse, so both model fields get non-null values.
     */
    override fun toModel(): PaymentCategories {
        return PaymentCategories(
            categories = categories?.map { it.toModel() } ?: emptyList(),
            isIconRequired = isIconRequired.orFalse()
        )
    }

    companion object {
        fun fromModel(model: PaymentCategories): PaymentCategoriesEntity {
            return PaymentCategoriesEntity(
                categories = model.categories.map {
                    PaymentCategoryEntity.fromModel(it)
                },
                isIconRequired = model.isIconRequired
            )
        }
    }
}
