/*
 * Converts a bank location record between its JSON form and the data-layer BankLocationEntity, in
 * both directions. The annotations bind Kotlin properties to differently named JSON keys, so
 * renaming a property does not change the wire format. The two branch-type enums are matched by
 * constant name, and any name without a counterpart becomes UNSPECIFIED.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.BankLocationEntity
import com.brivevex.byon.remote.model.enums.RemoteAtmBranchType
import json.JsonFieldName
import banklocation.BankLocationEntityType

data class RemoteBankLocation(
    @field:JsonFieldName("atmBranchId")
    val id: String? = null,

    @field:JsonFieldName("nameATMBranch")
    val name: String? = null,

    @field:JsonFieldName("addressATMBranch")
    val address: String? = null,

    @field:JsonFieldName("typeATMBranch")
    val type: RemoteAtmBranchType? = null,

    val denom: String? = null,

    val latitude: String? = null,

    val longitude: String? = null,

    val branchCode: String? = null,

    @field:JsonFieldName("filterCode")
    val filter: String? = null
) {
    fun toEntity(): BankLocationEntity {
        val entityType = try {
            // A null type is passed as an empty name, and any name with no same-named
            // BankLocationEntityType constant makes valueOf throw.
            BankLocationEntityType.valueOf(type?.name ?: "")
        } catch (_: Throwable) {
            // An unknown or missing type falls back here, so one odd record does not fail the
            // whole mapping.
            BankLocationEntityType.UNSPECIFIED
        }
        return BankLocationEntity(
            id = id,
            name = name,
            address = address,
            type = entityType,
            denom = denom,
            latitude = latitude,
            longitude = longitude,
            branchCode = branchCode,
            filter = filter.orEmpty()
        )
    }

    companion object {
        /**
         * A null entity still yields an instance, with every field null except type, which becomes
         * UNSPECIFIED.
         */
        fun fromEntity(entity: BankLocationEntity?) = RemoteBankLocation(
            id = entity?.id,
            name = entity?.name,
            address = entity?.address,
            type = try {
                RemoteAtmBranchType.valueOf(entity?.type?.name.orEmpty())
            } catch (_: Throwable) {
                RemoteAtmBranchType.UNSPECIFIED
            },
            denom = entity?.denom,
            latitude = entity?.latitude,
            longitude = entity?.longitude,
            branchCode = entity?.branchCode,
            filter = entity?.filter
        )
    }
}
