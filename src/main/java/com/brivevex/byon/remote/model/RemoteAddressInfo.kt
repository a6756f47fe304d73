/*
 * Converts an address between its JSON form and AddressInfoEntity, renaming several JSON fields.
 * toEntity wraps the five region codes, postal code included, in OptionEntity. fromEntity reads
 * each option's code back, and street, rw and rt pass through unchanged in both directions.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.AddressInfoEntity
import com.brivevex.byon.data.entity.OptionEntity
import json.JsonFieldName

data class RemoteAddressInfo(
    @JsonFieldName("provinceCode")
    val province: String? = null,
    @JsonFieldName("cityCode")
    val city: String? = null,
    @JsonFieldName("districtCode")
    val district: String? = null,
    @JsonFieldName("subDistrictCode")
    val subdistrict: String? = null,
    val postalCode: String? = null,
    @JsonFieldName("address")
    val street: String? = null,
    @JsonFieldName("rw")
    val rwNumber: String? = null,
    @JsonFieldName("rt")
    val rtNumber: String? = null,
) {

    /**
     * Values are passed by position, so their order must match AddressInfoEntity's constructor. An
     * OptionEntity is built even when its code is null.
     */
    fun toEntity(): AddressInfoEntity =
        AddressInfoEntity(
            OptionEntity(province),
            OptionEntity(city),
            OptionEntity(district),
            OptionEntity(subdistrict),
            OptionEntity(postalCode),
            street,
            rwNumber,
            rtNumber,
        )

    companion object {

        // A null entity, or any null option in it, gives null for that field instead of failing,
        // so fromEntity(null) returns an all-null address.
        fun fromEntity(entity: AddressInfoEntity?): RemoteAddressInfo =
            RemoteAddressInfo(
                entity?.province?.code,
                entity?.city?.code,
                entity?.district?.code,
                entity?.subdistrict?.code,
                entity?.postalCode?.code,
                entity?.street,
                entity?.rwNumber,
                entity?.rtNumber,
            )
    }
}
