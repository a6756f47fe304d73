/*
 * Passes the nullable url unchanged into a MenuEntity, setting no other fields.
 */
package com.brivevex.byon.remote.model.responses.cif.beyondbanking

import com.brivevex.byon.data.entity.MenuEntity

data class ResponseBeyondBankingApply(
    val url: String? = null
) {
    fun toEntity(): MenuEntity =
        MenuEntity(url = url)
}
