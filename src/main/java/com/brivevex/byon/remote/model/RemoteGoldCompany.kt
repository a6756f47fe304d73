package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.GoldCompanyEntity
import com.google.gson.annotations.SerializedName as b_2

data class RemoteGoldCompany(
    @field:b_2("gold")
    val company: RemoteCompany? = null,
    @field:b_2("weight")
    val customerGoldWeight: String? = null,
) {
    companion object {
        /**
         * A null entity still yields an instance, and RemoteCompany.fromEntity then receives null.
         */
        fun fromEntity(entity: GoldCompanyEntity?): RemoteGoldCompany =
            RemoteGoldCompany(
                company = RemoteCompany.fromEntity(entity?.company),
                customerGoldWeight = entity?.customerGoldWeight
            )
    }

    /**
     * customerGoldWeight passes through as text in both directions, unparsed.
     */
    fun toEntity(): GoldCompanyEntity = GoldCompanyEntity(
        company = company?.toEntity(),
        customerGoldWeight = customerGoldWeight
    )
}
