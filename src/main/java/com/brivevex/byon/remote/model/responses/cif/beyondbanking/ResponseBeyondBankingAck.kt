/*
 * Copies this response's nullable title and message unchanged into a SuccessEntity for the data
 * layer.
 */
package com.brivevex.byon.remote.model.responses.cif.beyondbanking

import com.brivevex.byon.data.entity.SuccessEntity

data class ResponseBeyondBankingAck(
    val title: String? = null,
    val message: String? = null
) {
    fun toEntity(): SuccessEntity =
        SuccessEntity(title = title, message = message)
}
