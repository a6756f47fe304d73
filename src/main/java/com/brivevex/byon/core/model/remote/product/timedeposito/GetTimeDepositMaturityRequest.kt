/*
 * Plain request body pairing a maturity string with an isSyariah flag; this class is not
 * parcelable.
 */
package com.brivevex.byon.core.model.remote.product.timedeposito

data class GetTimeDepositMaturityRequest(
    val maturity: String,
    val isSyariah: Boolean
)
