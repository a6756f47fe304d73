/*
 * Carries the rating submission acknowledgement's title and message, and copies both into a
 * SuccessEntity, nulls included.
 */
package com.brivevex.byon.remote.model.responses.etc

import androidx.annotation.Keep
import com.brivevex.byon.data.entity.SuccessEntity

@Keep
data class ResponseSubmitRatingAck(
    val title: String? = null,
    val message: String? = null
) {
    fun toEntity() = SuccessEntity(
        title = title,
        message = message
    )
}
