/*
 * Immutable title and description pair kept as a plain data holder.
 */
package com.brivevex.byon.core.model.remote.sbnritel

data class ResponseRegisterAck (
    val title : String,
    val description: String
)
