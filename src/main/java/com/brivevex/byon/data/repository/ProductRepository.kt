package com.brivevex.byon.data.repository

import com.brivevex.byon.core.model.remote.product.AccountProductDetails
import com.brivevex.byon.core.model.remote.product.RequestAccountProductCodeDetails
import com.brivevex.byon.core.model.remote.product.RequestListProductDetail
import com.brivevex.byon.core.model.remote.product.ResponseListProductDetail
import com.brivevex.byon.remote.api.ApiClient
import java.lang.reflect.Type

/**
 * The products a customer can apply for: those of a category, one product's details, and the
 * application the server opens for a product (what its apply screens start from).
 */
class ProductRepository(private val api: ApiClient) {

    /** The products of the category [categoryId] (savings, investment, loans). */
    fun products(categoryId: String): ResponseListProductDetail =
        api.post("/product/list", RequestListProductDetail(categoryId))

    /** The details of the product [productCode]: its text, picture and link. */
    fun productDetail(productCode: String): AccountProductDetails =
        api.post("/product/detail", RequestAccountProductCodeDetails(productCode))

    /** Starts an application for [productCode]; the reply (read as [type]) is what its form needs. */
    fun <T> apply(productCode: String, type: Type): T =
        api.post("/product/apply", RequestAccountProductCodeDetails(productCode), type)
}
