/*
 * Wraps the bank list read from the listBank JSON field and maps it to and from BankListEntity,
 * converting each bank through RemoteBank; a missing list stays null in both directions.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.BankListEntity
import json.JsonFieldName

data class RemoteBankList(
    @JsonFieldName("listBank")
    val banks: List<RemoteBank>? = null,
) {

    fun toEntity(): BankListEntity {
        return BankListEntity(
            banks = banks?.map { it.toEntity() },
        )
    }

    companion object {
        fun fromEntity(entity: BankListEntity?): RemoteBankList {
            return RemoteBankList(
                banks = entity?.banks?.map { RemoteBank.fromEntity(it) },
            )
        }
    }
}
