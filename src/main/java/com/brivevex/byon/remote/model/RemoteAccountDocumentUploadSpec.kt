/*
 * Copies document-upload details between the remote model and AccountDocumentUploadSpecEntity
 * field by field under the same names, with no checks or conversion; each field is nullable and
 * defaults to null.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.AccountDocumentUploadSpecEntity

data class RemoteAccountDocumentUploadSpec(
    val name: String? = null,
    val address: String? = null,
    val referenceNumber: String? = null,
    val ktpNumber: String? = null,
    val passportNumber: String? = null,
    val image: String? = null
) {
    companion object {
        /**
         * A null entity gives an instance with every field null.
         */
        fun fromEntity(entity: AccountDocumentUploadSpecEntity?): RemoteAccountDocumentUploadSpec {
            return RemoteAccountDocumentUploadSpec(
                name = entity?.name,
                address = entity?.address,
                referenceNumber = entity?.referenceNumber,
                ktpNumber = entity?.ktpNumber,
                passportNumber = entity?.passportNumber,
                image = entity?.image
            )
        }
    }

    /**
     * A round trip keeps all six values, nulls included.
     */
    fun toEntity(): AccountDocumentUploadSpecEntity {
        return AccountDocumentUploadSpecEntity(
            name = name,
            address = address,
            referenceNumber = referenceNumber,
            ktpNumber = ktpNumber,
            passportNumber = passportNumber,
            image = image
        )
    }
}
