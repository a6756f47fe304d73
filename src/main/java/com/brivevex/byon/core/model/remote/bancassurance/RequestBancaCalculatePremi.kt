/*
 * Groups the values for a premi calculation; each field defaults to an empty string or a
 * default-constructed object, so an instance never holds null.
 */
package com.brivevex.byon.core.model.remote.bancassurance

import com.brivevex.byon.core.model.remote.parameter.Parameters

data class RequestBancaCalculatePremi(
    val product: BancaProduct = BancaProduct(),
    val productPackage: BancaProductPackage = BancaProductPackage(),
    val insuredAmount: String = "",
    val paymentPeriod: Parameters = Parameters(),
    val insuredLife: BancaInsuredLife = BancaInsuredLife(),
    val propertyValue: String = "",
    val assetValue: String = "",
)
