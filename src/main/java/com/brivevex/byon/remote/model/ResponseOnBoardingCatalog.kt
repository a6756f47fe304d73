/*
 * Holds a Gson-deserialized onboarding catalog response and turns it into data entities. The
 * top-level package fields become one featured ProductEntity. The nested Product list and the
 * types list become a ProductListEntity, and both are wrapped in one OnboardingCatalogEntity.
 * Every property is nullable with a null default, so absent JSON keys leave nulls that pass
 * straight into the entities.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.OnboardingCatalogEntity
import com.brivevex.byon.data.entity.ProductEntity
import com.brivevex.byon.data.entity.ProductListEntity
import com.google.gson.annotations.SerializedName

data class ResponseOnBoardingCatalog(
    @SerializedName("packageCode") val code: String? = null,
    @SerializedName("packageKey") val key: String? = null,
    val title: String? = null,
    @SerializedName("packageDescription") val subtitle: String? = null,
    @SerializedName("packageBenefits") val benefits: List<String>? = null,
    @SerializedName("url") val urlWebView: String? = null,
    val types: List<String>? = null,
    val products: List<Product>? = null
) {
    data class Product(
        @SerializedName("productCode") val code: String? = null,
        @SerializedName("id") val key: String? = null,
        val title: String? = null,
        val subtitle: String? = null,
        val type: String? = null,
        @SerializedName("image") val imageUrl: String? = null,
        @SerializedName("url") val urlWebView: String? = null
    ) {
        /**
         * Copies each field one to one, so the JSON id arrives as key and productCode as code.
         */
        fun toEntity(): ProductEntity = ProductEntity(
            key = key,
            code = code,
            title = title,
            subtitle = subtitle,
            type = type,
            imageUrl = imageUrl,
            urlWebView = urlWebView
        )

        override fun toString(): String = "Product(" +
                "code=$code, " +
                "key=$key, " +
                "title=$title, " +
                "subtitle=$subtitle, " +
                "type=$type, " +
                "imageUrl=$imageUrl, " +
                "urlWebView=$urlWebView" +
                ")"
    }

    override fun toString(): String = "ResponseOnBoardingCatalog(" +
            "code=$code, " +
            "key=$key, " +
            "title=$title, " +
            "subtitle=$subtitle, " +
            "benefits=$benefits, " +
            "urlWebView=$urlWebView, " +
            "types=$types, " +
            "products=$products" +
            ")"

    /**
     * Reuses the package-level fields as the featured ProductEntity; benefits is passed here, but
     * type and imageUrl are not, because the package response has neither field.
     */
    fun toEntity(): OnboardingCatalogEntity {
        val productEntity = ProductEntity(
            key = key,
            code = code,
            title = title,
            subtitle = subtitle,
            urlWebView = urlWebView,
            benefits = benefits
        )
        // A null products list stays null rather than becoming empty, and each element is
        // converted through Product.toEntity.
        val productListEntity = ProductListEntity(
            types = types,
            products = products?.map { it.toEntity() }
        )
        return OnboardingCatalogEntity(
            featuredProduct = productEntity,
            offeredProducts = productListEntity
        )
    }
}
