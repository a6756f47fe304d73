/*
 * Wraps a nullable list of BancaProduct, empty when not supplied.
 */
package com.brivevex.byon.core.model.remote.bancassurance

data class ResponseBancaProductList(
    val products: List<BancaProduct>? = emptyList(),
)
