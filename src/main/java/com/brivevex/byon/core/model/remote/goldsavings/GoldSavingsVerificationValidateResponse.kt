/*
 * Validation result holding the tncCode and onlineSessionId strings, empty by default.
 */
package com.brivevex.byon.core.model.remote.goldsavings

data class GoldSavingsVerificationValidateResponse(
    val tncCode: String = "",
    val onlineSessionId: String = ""
)
