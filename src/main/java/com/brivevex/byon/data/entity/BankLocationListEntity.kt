/*
 * Wraps a nullable list of bank location entities and maps it to and from the domain
 * BankLocationList, one element at a time.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.BankLocationList
import mapper.EntityMapper

data class BankLocationListEntity(val bankLocations: List<BankLocationEntity>? = null) :
    EntityMapper<BankLocationList> {

    /**
     * A null list becomes an empty domain list, so callers never receive null.
     */
    override fun toModel(): BankLocationList {
        return BankLocationList(
            bankLocations = bankLocations.orEmpty().map { it.toModel() }
        )
    }

    companion object {
        fun fromModel(model: BankLocationList): BankLocationListEntity {
            return BankLocationListEntity(
                bankLocations = model.bankLocations.map { BankLocationEntity.fromModel(it) }
            )
        }
    }
}
