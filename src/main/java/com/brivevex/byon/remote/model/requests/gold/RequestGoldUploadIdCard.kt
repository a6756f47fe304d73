/*
 * Builds the nested request body for an ID card upload from data entities. The top-level factory
 * converts an IdCardSpecEntity, then hands its idCard to IdCard.fromEntity, which in turn hands
 * its address to Address.fromEntity, so one call builds the whole tree. Each factory accepts null
 * and still returns an object, so a missing entity at any level becomes an object whose fields are
 * all null rather than a null branch.
 */
package com.brivevex.byon.remote.model.requests.gold

import com.brivevex.byon.data.entity.AddressEntity
import com.brivevex.byon.data.entity.IdCardEntity
import com.brivevex.byon.data.entity.IdCardSpecEntity

data class RequestGoldUploadIdCard(

    val referenceNumber: String? = null,

    val file: String? = null,

    val identityData: IdCard? = null
) {
    companion object {
        /**
         * A null spec still yields a request whose identityData is a non-null IdCard, because
         * IdCard.fromEntity is always called, even with null.
         */
        fun fromEntity(entity: IdCardSpecEntity?): RequestGoldUploadIdCard {
            return RequestGoldUploadIdCard(
                referenceNumber = entity?.referenceNumber,
                file = entity?.file,
                identityData = IdCard.fromEntity(entity?.idCard)
            )
        }
    }

    data class IdCard(

        val nik: String? = null,

        val name: String? = null,

        val motherName: String? = null,

        val dateOfBirth: String? = null,

        val sexCode: String? = null,

        val birthPlace: String? = null,

        val address: Address? = null
    ) {
        companion object {
            /**
             * dateOfBirth is filled from the entity's dateOfBirthInApiValue. A null entity gives a
             * non-null Address with all fields null.
             */
            fun fromEntity(entity: IdCardEntity?): IdCard {
                return IdCard(
                    nik = entity?.nik,
                    name = entity?.name,
                    motherName = entity?.motherName,
                    dateOfBirth = entity?.dateOfBirthInApiValue,
                    sexCode = entity?.sexCode,
                    birthPlace = entity?.birthPlace,
                    address = Address.fromEntity(entity?.address)
                )
            }
        }
    }

    data class Address(

        val address: String? = null,

        val provinceCode: String? = null,

        val cityCode: String? = null,

        val districtCode: String? = null,

        val subDistrictCode: String? = null,

        val postalCode: String? = null,

        val rt: String? = null,

        val rw: String? = null
    ) {
        companion object {
            /**
             * Copies the values unchanged under new names: street becomes address, the region
             * fields gain a Code suffix, and rtNumber and rwNumber become rt and rw.
             */
            fun fromEntity(entity: AddressEntity?): Address {
                return Address(
                    address = entity?.street,
                    provinceCode = entity?.province,
                    cityCode = entity?.city,
                    districtCode = entity?.district,
                    subDistrictCode = entity?.subdistrict,
                    postalCode = entity?.postalCode,
                    rt = entity?.rtNumber,
                    rw = entity?.rwNumber
                )
            }
        }
    }
}
