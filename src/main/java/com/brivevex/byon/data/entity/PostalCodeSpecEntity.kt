/*
 * Converts a set of region codes, from province down to sub-district, between nullable data fields
 * and the domain PostalCodeSpec; fromModel copies the codes back one field at a time.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.PostalCodeSpec
import mapper.EntityMapper

data class PostalCodeSpecEntity(
    val provinceCode: String? = null,
    val cityCode: String? = null,
    val districtCode: String? = null,
    val subDistrictCode: String? = null
): EntityMapper<PostalCodeSpec> {
    /**
     * Each null code becomes an empty string, so the model cannot tell an absent code from one
     * sent empty.
     */
    override fun toModel(): PostalCodeSpec {
        val provinceCode = provinceCode.orEmpty()
        val cityCode = cityCode.orEmpty()
        val districtCode = districtCode.orEmpty()
        val subDistrictCode = subDistrictCode.orEmpty()

        return PostalCodeSpec(
            provinceCode = provinceCode,
            cityCode = cityCode,
            districtCode = districtCode,
            subDistrictCode = subDistrictCode
        )
    }

    companion object {
        fun fromModel(model: PostalCodeSpec): PostalCodeSpecEntity
            = PostalCodeSpecEntity(
            provinceCode = model.provinceCode,
            cityCode = model.cityCode,
            districtCode = model.districtCode,
            subDistrictCode = model.subDistrictCode
        )
    }
}
