/*
 * Wraps a single message string that defaults to empty.
 */
package com.brivevex.byon.core.model.remote.goldsavings

data class GoldSavingsRedeemVerifyResponse(
    val message: String = ""
)
