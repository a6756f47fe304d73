/*
 * Converts bank location records between a storage form whose fields may all be null and the
 * domain BankLocation. toModel replaces each missing text field with an empty string and a missing
 * type with UNSPECIFIED. fromModel copies every domain field back unchanged, so after a round trip
 * the nulls have become these defaults.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.BankLocation
import mapper.EntityMapper
import banklocation.BankLocationEntityType

data class BankLocationEntity(
    val id: String? = null,
    val name: String? = null,
    val address: String? = null,
    val type: BankLocationEntityType? = null,
    val denom: String? = null,
    val latitude: String? = null,
    val longitude: String? = null,
    val branchCode: String? = null,
    val filter: String? = null,
) : EntityMapper<BankLocation> {

    /**
     * An entity with only id set yields a BankLocation whose other text fields are empty and whose
     * type is UNSPECIFIED.
     */
    override fun toModel(): BankLocation {
        return BankLocation(
            id = id.orEmpty(),
            name = name.orEmpty(),
            address = address.orEmpty(),
            type = type ?: BankLocationEntityType.UNSPECIFIED,
            denom = denom.orEmpty(),
            latitude = latitude.orEmpty(),
            longitude = longitude.orEmpty(),
            branchCode = branchCode.orEmpty(),
            filter = filter.orEmpty(),
        )
    }

    companion object {
        fun fromModel(model: BankLocation): BankLocationEntity {
            return BankLocationEntity(
                id = model.id,
                name = model.name,
                address = model.address,
                type = model.type,
                denom = model.denom,
                latitude = model.latitude,
                longitude = model.longitude,
                branchCode = model.branchCode,
                filter = model.filter,
            )
        }
    }

}
