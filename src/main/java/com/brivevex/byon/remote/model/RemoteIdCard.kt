/*
 * Carries an identity card as sent to or received from the API, where the JSON key dateOfBirth
 * fills dateOfBirthInApiValue, and converts it to and from IdCardEntity by copying each field
 * unchanged.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.IdCardEntity
import com.google.gson.annotations.SerializedName

data class RemoteIdCard(
    val nik: String? = null,
    val name: String? = null,
    val motherName: String? = null,
    @SerializedName("dateOfBirth")
    val dateOfBirthInApiValue: String? = null,
    val sexCode: String? = null,
    val birthPlace: String? = null,
    val address: RemoteAddress? = null,
) {
    companion object {
        /**
         * A null entity yields an instance with every field null except address, which still gets
         * whatever RemoteAddress.fromEntity returns for null.
         */
        fun fromEntity(entity: IdCardEntity?): RemoteIdCard {
            return RemoteIdCard(
                nik = entity?.nik,
                name = entity?.name,
                motherName = entity?.motherName,
                dateOfBirthInApiValue = entity?.dateOfBirthInApiValue,
                sexCode = entity?.sexCode,
                birthPlace = entity?.birthPlace,
                address = RemoteAddress.fromEntity(entity?.address)
            )
        }
    }

    /**
     * Unlike fromEntity, a null address stays null here instead of being converted.
     */
    fun toEntity(): IdCardEntity {
        return IdCardEntity(
            nik = nik,
            name = name,
            motherName = motherName,
            dateOfBirthInApiValue = dateOfBirthInApiValue,
            sexCode = sexCode,
            birthPlace = birthPlace,
            address = address?.toEntity(),
        )
    }
}
