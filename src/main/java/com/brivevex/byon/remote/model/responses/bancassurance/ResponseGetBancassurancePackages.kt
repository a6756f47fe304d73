/*
 * Converts the response's package list into a BancassurancePackagesEntity, mapping each
 * RemoteBancassurancePackage in order; an absent list gives null packages.
 */
package com.brivevex.byon.remote.model.responses.bancassurance

import com.brivevex.byon.data.entity.BancassurancePackagesEntity
import com.brivevex.byon.remote.model.RemoteBancassurancePackage

data class ResponseGetBancassurancePackages(

    val packages: List<RemoteBancassurancePackage>? = null

) {

    fun toEntity() = BancassurancePackagesEntity(
        packages = packages?.map { it.toEntity() }
    )

}
