/*
 * Holds the four region codes of a postal code spec and copies them one to one into and out of
 * PostalCodeSpecEntity.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.PostalCodeSpecEntity
import mapper.ToEntity

data class RemotePostalCodeSpec(
    val provinceCode: String? = null,
    val cityCode: String? = null,
    val districtCode: String? = null,
    val subDistrictCode: String? = null
): ToEntity<PostalCodeSpecEntity> {

    override fun toEntity(): PostalCodeSpecEntity {
        return PostalCodeSpecEntity(
            provinceCode =  this.provinceCode,
            cityCode = this.cityCode,
            districtCode = this.districtCode,
            subDistrictCode = this.subDistrictCode
        )
    }

    companion object {

        /**
         * A null entity yields a spec whose four codes are all null.
         */
        fun fromEntity(entity: PostalCodeSpecEntity?): RemotePostalCodeSpec {
            return RemotePostalCodeSpec(
                provinceCode = entity?.provinceCode,
                cityCode = entity?.cityCode,
                districtCode = entity?.districtCode,
                subDistrictCode = entity?.subDistrictCode
            )
        }
    }
}
