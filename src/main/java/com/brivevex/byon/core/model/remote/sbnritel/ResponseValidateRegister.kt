/*
 * Immutable holder of a tncCode string and an online session id.
 */
package com.brivevex.byon.core.model.remote.sbnritel

data class ResponseValidateRegister(
    val tncCode: String,
    val onlineSessionId: String
)
