/*
 * Wraps a list of package entities and converts it to and from BancassurancePackages by mapping
 * each element through BancassurancePackageEntity.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.BancassurancePackages
import mapper.EntityMapper

data class BancassurancePackagesEntity(
    val packages: List<BancassurancePackageEntity>? = null
) : EntityMapper<BancassurancePackages> {
    /**
     * A null list yields an empty package list rather than null.
     */
    override fun toModel(): BancassurancePackages =
        BancassurancePackages(
            packages = packages?.map { it.toModel() }.orEmpty()
        )

    companion object {
        fun fromModel(model: BancassurancePackages): BancassurancePackagesEntity =
            BancassurancePackagesEntity(
                packages = model.packages.map { BancassurancePackageEntity.fromModel(it) }
            )
    }
}
