/*
 * Wraps the listATMBranchResponse array and maps it one element at a time through
 * RemoteBankLocation's converters.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.BankLocationListEntity
import json.JsonFieldName

data class RemoteBankLocationList(
    @field:JsonFieldName("listATMBranchResponse")
    val bankLocations: List<RemoteBankLocation>? = null
) {
    fun toEntity(): BankLocationListEntity {
        return BankLocationListEntity(
            bankLocations = bankLocations?.map { it.toEntity() } ?: emptyList()
        )
    }

    companion object {
        fun fromEntity(entity: BankLocationListEntity?) = RemoteBankLocationList(
            bankLocations = entity?.bankLocations
                ?.map { RemoteBankLocation.fromEntity(it) }
        )
    }
}
