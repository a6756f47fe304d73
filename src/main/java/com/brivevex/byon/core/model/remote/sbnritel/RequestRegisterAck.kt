/*
 * Immutable holder of a reference number, session id, OTP response code, tac strings and a
 * ResponseAccount.
 */
package com.brivevex.byon.core.model.remote.sbnritel

import com.brivevex.byon.core.model.remote.sof.ResponseAccount

data class RequestRegisterAck(
    val referenceNumber: String,
    val onlineSessionId: String,
    val responseCodeOTP: String,
    val tac: List<String>,
    val sourceOfFund: ResponseAccount
)
