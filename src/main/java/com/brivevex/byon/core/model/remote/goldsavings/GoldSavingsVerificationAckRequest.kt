/*
 * Holds three strings and a list of tac strings, each empty by default, with no parcel support.
 */
package com.brivevex.byon.core.model.remote.goldsavings

data class GoldSavingsVerificationAckRequest(
    val referenceNumber: String = "",
    val onlineSessionId: String = "",
    val responseCodeOTP: String = "",
    val tac: List<String> = emptyList()
)
