/*
 * Acknowledgement of a gold savings verification: status, reference number and message.
 */
package com.brivevex.byon.core.model.remote.goldsavings

data class GoldSavingsVerificationAckResponse(
    val status: String = "",
    val referenceNumber: String = "",
    val message: String = ""
)
