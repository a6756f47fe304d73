/*
 * Converts ID card data between this all-nullable entity and the IdCard domain model. fromModel
 * copies each field across and converts the nested address through AddressEntity, while toModel
 * replaces every missing string with an empty one.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.Address
import com.brivevex.byon.domain.model.IdCard
import mapper.EntityMapper

data class IdCardEntity(
    val nik: String? = null,
    val name: String? = null,
    val motherName: String? = null,
    val dateOfBirthInApiValue: String? = null,
    val sexCode: String? = null,
    val birthPlace: String? = null,
    val address: AddressEntity? = null,
) : EntityMapper<IdCard> {

    companion object {
        fun fromModel(model: IdCard) =
            IdCardEntity(
                model.nik,
                model.name,
                model.motherName,
                model.dateOfBirthInApiValue,
                model.sexCode,
                model.birthPlace,
                AddressEntity.fromModel(model.address)
            )
    }

    /**
     * A null address becomes a default Address() rather than null, so the resulting model always
     * carries an address object.
     */
    override fun toModel(): IdCard =
        IdCard(
            nik ?: "",
            name ?: "",
            motherName ?: "",
            dateOfBirthInApiValue ?: "",
            sexCode ?: "",
            birthPlace ?: "",
            address?.toModel() ?: Address()
        )
}
