/*
 * Groups the fields of an acknowledge request. All fields default to empty, and only tac can be
 * reassigned.
 */
package com.brivevex.byon.core.model.remote.product.etb_banking

data class RequestAcknowledgeEtbBanking(
    val otp: String = "",
    var tac: List<String> = listOf(),
    val onlineSessionId: String = "",
    val email: String = "",
    val nik: String = "",
    val code: String = ""
)
