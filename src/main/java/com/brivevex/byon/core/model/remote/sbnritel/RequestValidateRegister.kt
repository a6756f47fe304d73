/*
 * Immutable pair of a reference number and a risk-profile agreement flag.
 */
package com.brivevex.byon.core.model.remote.sbnritel

data class RequestValidateRegister(
    val referenceNumber: String,
    val isAgreeRiskProfile: Boolean
)
