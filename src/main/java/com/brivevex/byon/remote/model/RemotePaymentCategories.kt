package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.PaymentCategoriesEntity

/**
 * Object class represents payment category list.
 *
 * [categories] List of available payment categories.
 * [isIconRequired] Flag determine either item in list will be populated by icon.
 */
data class RemotePaymentCategories(
    val categories: List<RemotePaymentCategory>? = null,
    val isIconRequired: Boolean? = null
) {

    /**
     * A null entity still yields an object with both fields null. Null categories stay null rather
     * than becoming an empty list. A null isIconRequired is passed through, not defaulted to
     * false, in both directions.
     */
    companion object {

        /**
         * Transform local object representation [PaymentCategoriesEntity] into remote
         * representation [RemotePaymentCategories].
         *
         * @param entity local object representation.
         * @return remote object representation
         */
        fun fromEntity(entity: PaymentCategoriesEntity?): RemotePaymentCategories =
            RemotePaymentCategories(
                categories = entity?.categories?.map { RemotePaymentCategory.fromEntity(it) },
                isIconRequired = entity?.isIconRequired
            )
    }

    /**
     * Transform remote object representation [RemotePaymentCategories] into local representation
     * [PaymentCategoriesEntity].
     *
     * @return local object representation
     */
    fun toEntity(): PaymentCategoriesEntity = PaymentCategoriesEntity(
        categories = categories?.map { it.toEntity() },
        isIconRequired = isIconRequired
    )
}
