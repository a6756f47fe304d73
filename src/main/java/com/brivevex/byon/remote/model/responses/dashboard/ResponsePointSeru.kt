/*
 * Holds the remote point balance reply, whose fields are all optional, and maps it to a
 * PointSeruEntity with the counts and url passed through unchanged.
 */
package com.brivevex.byon.remote.model.responses.dashboard

import com.brivevex.byon.data.entity.PointSeruEntity
import com.brivevex.byon.remote.model.RemoteAmount

data class ResponsePointSeru(
    val available: Int? = null,
    val accrued: Int? = null,
    val redeemed: Int? = null,
    val expired: Int? = null,
    val url: String? = null,
    val amount: RemoteAmount? = null,
    val rate: RemoteAmount? = null
) {
    /**
     * A null amount or rate stays null instead of being converted.
     */
    fun toEntity() = PointSeruEntity(available, accrued, redeemed, expired, url, amount?.toEntity(), rate?.toEntity())
}
