package com.brivevex.byon.remote.model.responses.token

import com.brivevex.byon.data.entity.VerifyPrimaryBindingEntity

/**
 * Response yang menyimpan data pengecekan Primary Binding
 *
 * @property onlineSessionId Session id Online
 */
data class ResponseVerifyPrimaryBinding(
    val onlineSessionId: String? = null
) {

    /**
     * Maps to the data-layer entity; a missing session id stays null instead of failing.
     */
    fun toEntity(): VerifyPrimaryBindingEntity {
        return VerifyPrimaryBindingEntity(onlineSessionId = onlineSessionId)
    }

}
