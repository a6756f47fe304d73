/*
 * Holds an acknowledgement response with optional title, message and description, and copies all
 * three one-to-one into a SuccessEntity.
 */
package com.brivevex.byon.remote.model.responses.dashboard

import com.brivevex.byon.data.entity.SuccessEntity

data class ResponseAckTravelMiles(
    val title: String? = null,
    val message: String? = null,
    val description: String? = null
) {
    /**
     * Null fields pass through unchanged, with no defaults substituted.
     */
    fun toEntity(): SuccessEntity {
        return SuccessEntity(
            title = title,
            message = message,
            description = description
        )
    }
}
