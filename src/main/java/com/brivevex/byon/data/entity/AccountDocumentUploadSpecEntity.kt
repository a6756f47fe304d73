/*
 * Maps document upload details between a nullable entity and the domain AccountDocumentUploadSpec
 * in both directions. fromModel copies all six fields unchanged, while toModel turns each null
 * string into an empty one.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.AccountDocumentUploadSpec
import mapper.EntityMapper

data class AccountDocumentUploadSpecEntity(
    val name: String? = null,
    val address: String? = null,
    val referenceNumber: String? = null,
    val ktpNumber: String? = null,
    val passportNumber: String? = null,
    val image: String? = null
) : EntityMapper<AccountDocumentUploadSpec> {

    companion object {
        fun fromModel(model: AccountDocumentUploadSpec): AccountDocumentUploadSpecEntity {
            return AccountDocumentUploadSpecEntity(
                name = model.name,
                address = model.address,
                referenceNumber = model.referenceNumber,
                ktpNumber = model.ktpNumber,
                passportNumber = model.passportNumber,
                image = model.image
            )
        }
    }

    /**
     * Each null becomes "" through orEmpty, so an entity with only image set yields a spec whose
     * other five fields are empty strings.
     */
    override fun toModel(): AccountDocumentUploadSpec {
        return AccountDocumentUploadSpec(
            name = name.orEmpty(),
            address = address.orEmpty(),
            referenceNumber = referenceNumber.orEmpty(),
            ktpNumber = ktpNumber.orEmpty(),
            passportNumber = passportNumber.orEmpty(),
            image = image.orEmpty()
        )
    }
}
