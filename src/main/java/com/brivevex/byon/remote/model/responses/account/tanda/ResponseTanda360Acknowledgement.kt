/*
 * Wraps a server acknowledgement message and copies it into a SuccessEntity for the data layer.
 */
package com.brivevex.byon.remote.model.responses.account.tanda

import com.brivevex.byon.data.entity.SuccessEntity

data class ResponseTanda360Acknowledgement(
    val message: String,
) {
    fun toEntity(): SuccessEntity {
        return SuccessEntity(
            message = message,
        )
    }
}
