/*
 * Converts a biller record between JSON, where accountNo is renamed, and BillerEntity.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.BillerEntity
import json.JsonFieldName

data class RemoteBiller(
    val accountName: String? = null,

    @JsonFieldName("accountNo")
    val accountNumber: String? = null,

    val productName: String? = null
) {
    /**
     * Arguments are positional, so their order must match the BillerEntity constructor, and nulls
     * pass through unchanged.
     */
    fun toEntity() = BillerEntity(accountName, accountNumber, productName)

    companion object {
        fun fromEntity(entity: BillerEntity?) = RemoteBiller(
            accountName = entity?.accountName,
            accountNumber = entity?.accountNumber,
            productName = entity?.productName
        )
    }
}
