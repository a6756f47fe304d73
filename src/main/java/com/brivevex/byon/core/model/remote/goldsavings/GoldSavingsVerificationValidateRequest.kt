/*
 * Request body that sends a verification reference number for validation.
 */
package com.brivevex.byon.core.model.remote.goldsavings

data class GoldSavingsVerificationValidateRequest(
    val referenceNumber: String = ""
)
