/*
 * Pairs a gold company with the customer's gold weight, converting to and from GoldCompanyEntity
 * and handing the company to RemoteCompany's converters.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.GoldCompanyEntity
import com.google.gson.annotations.SerializedName

data class RemoteGoldCompany(
    @field:SerializedName("gold")
    val company: RemoteCompany? = null,
    @field:SerializedName("weight")
    val customerGoldWeight: String? = null,
) {
    companion object {
        fun fromEntity(entity: GoldCompanyEntity?): RemoteGoldCompany =
            RemoteGoldCompany(
                company = RemoteCompany.fromEntity(entity?.company),
                customerGoldWeight = entity?.customerGoldWeight
            )
    }

    fun toEntity(): GoldCompanyEntity = GoldCompanyEntity(
        company = company?.toEntity(),
        customerGoldWeight = customerGoldWeight
    )
}
