/*
 * Converts personal information between the JSON-facing remote model and
 * PersonalInformationEntity, in both directions. toEntity builds the entity from the remote
 * fields, and fromEntity fills a remote model from a possibly null entity. Marital status and last
 * education are each held twice, as a plain string and as a RemoteOption. When converting to the
 * entity, the option is used if it has a code or title, and the string is the fallback. The
 * mailing address reference number is sent as a separate field and is written back into the
 * address during conversion to the entity.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.AddressEntity
import com.brivevex.byon.data.entity.OptionEntity
import com.brivevex.byon.data.entity.PersonalInformationEntity
import com.brivevex.byon.remote.model.enums.RemoteMaritalStatus
import json.JsonFieldName

/**
 * Properties annotated with JsonFieldName use a different JSON key than their property name; for
 * example, mailingAddressString is bound to "domicileAddress".
 */
data class RemotePersonalInformation(
    @field:JsonFieldName("fullName")
    val fullname: String? = null,
    val idCardNumber: String? = null,
    @field:JsonFieldName("npwp")
    val npwpNumber: String? = null,
    val email: String? = null,
    @field:JsonFieldName("phoneNumber")
    val mobilePhone: String? = null,
    @field:JsonFieldName("dateOfBirth")
    val dateOfBirthInApiValue: String? = null,
    val placeOfBirth: String? = null,
    val gender: RemoteOption? = null,
    val purpose: String? = null,
    val sourceOfFund: String? = null,
    val maritalStatus: String? = null,
    val maritalStatusOption: RemoteOption? = null,
    val lastEducation: String? = null,
    val lastEducationOption: RemoteOption? = null,
    val nationality: RemoteOption? = null,
    val domicile: RemoteOption? = null,
    val relationship: RemoteOption? = null,
    val spouseName: String? = null,
    @field:JsonFieldName("mailingAddressInformation")
    val mailingAddress: RemoteAddress? = null,
    @field:JsonFieldName("domicileAddress")
    val mailingAddressString: String? = null,
    val mailingAddressReferenceNumber: String? = null,
    @field:JsonFieldName("ktp")
    val idCardAddress: RemoteAddressInfo? = null,
    @field:JsonFieldName("ktpAddress")
    val idCardAddressString: String? = null,
    val postalCode: String? = null,
    val motherMaidenName: String? = null,
    val occupation: String? = null,
    val identityType: String? = null,
    val isSendTransactionNotification: Boolean? = null,
) {
    // Arguments are passed by position, so their order must match the PersonalInformationEntity
    // constructor. Purpose and sourceOfFund are always wrapped in an OptionEntity, even when their
    // codes are null.
    fun toEntity() = PersonalInformationEntity(
        fullname,
        idCardNumber,
        npwpNumber,
        email,
        mobilePhone,
        dateOfBirthInApiValue,
        placeOfBirth,
        gender?.toEntity(),
        OptionEntity(code = purpose),
        OptionEntity(code = sourceOfFund),
        maritalStatusEntity,
        lastEducationEntity,
        nationality?.toEntity(),
        domicile?.toEntity(),
        relationship?.toEntity(),
        spouseName,
        mailingAddressEntity,
        mailingAddressString,
        idCardAddress?.toEntity(),
        idCardAddressString,
        postalCode,
        motherMaidenName,
        occupation,
        identityType,
        isSendTransactionNotification,
    )

    // A known marital status code becomes the option code; any other value is kept as its title
    private val maritalStatusEntity: OptionEntity?
        get() {
            return when {
                // The null-safe checks in the condition let toEntity be called on the option
                // directly. The option wins even when maritalStatus also has a value.
                maritalStatusOption?.code != null || maritalStatusOption?.title != null -> maritalStatusOption.toEntity()
                else -> {
                    // For example, a maritalStatus value that matches no RemoteMaritalStatus code
                    // gives OptionEntity(title = value). When maritalStatus is null and no code
                    // matches, the result is an OptionEntity with a null title rather than null.
                    val enum = RemoteMaritalStatus.values().find { it.code == maritalStatus }
                    if (enum != null) {
                        maritalStatus?.let { OptionEntity(code = it) }
                    } else {
                        OptionEntity(title = maritalStatus)
                    }
                }
            }
        }

    private val lastEducationEntity: OptionEntity?
        get() {
            return when {
                // Unlike marital status, the plain string is always treated as a code with no enum
                // check, and a null string gives a null entity.
                lastEducationOption?.code != null || lastEducationOption?.title != null -> lastEducationOption.toEntity()
                else -> {
                    lastEducation?.let { OptionEntity(code = it) }
                }
            }
        }

    private val mailingAddressEntity: AddressEntity?
        get() {
            // The reference number overrides any reference number already in the converted
            // address, but it is dropped when mailingAddress itself is null.
            val entity = mailingAddress?.toEntity()
            return when {
                mailingAddressReferenceNumber != null -> entity?.copy(referenceNumber = mailingAddressReferenceNumber)
                else -> entity
            }
        }

    companion object {
        /**
         * A null entity yields null for every directly copied field; the nested fromEntity calls
         * receive null. For marital status and last education, the string takes the code unless it
         * is null or empty, and then the title. For example, code "" with title "Single" gives
         * "Single". Both the string and the option are filled, so a later toEntity on the result
         * takes the option first. The mailing address reference number is copied out separately so
         * that toEntity can restore it.
         */
        fun fromEntity(entity: PersonalInformationEntity?) = RemotePersonalInformation(
            fullname = entity?.fullname,
            idCardNumber = entity?.idCardNumber,
            npwpNumber = entity?.npwpNumber,
            email = entity?.email,
            mobilePhone = entity?.mobilePhone,
            dateOfBirthInApiValue = entity?.dateOfBirthInApiValue,
            placeOfBirth = entity?.placeOfBirth,
            gender = RemoteOption.fromEntity(entity?.gender),
            purpose = entity?.purpose?.code,
            sourceOfFund = entity?.sourceOfFund?.code,
            maritalStatus = entity?.maritalStatus?.code.orEmpty().ifEmpty { entity?.maritalStatus?.title },
            maritalStatusOption = RemoteOption.fromEntity(entity?.maritalStatus),
            lastEducation = entity?.lastEducation?.code.orEmpty().ifEmpty { entity?.lastEducation?.title },
            lastEducationOption = RemoteOption.fromEntity(entity?.lastEducation),
            nationality = RemoteOption.fromEntity(entity?.nationality),
            domicile = RemoteOption.fromEntity(entity?.domicile),
            relationship = RemoteOption.fromEntity(entity?.relationship),
            spouseName = entity?.spouseName,
            mailingAddress = RemoteAddress.fromEntity(entity?.mailingAddress),
            mailingAddressString = entity?.mailingAddressString,
            mailingAddressReferenceNumber = entity?.mailingAddress?.referenceNumber,
            idCardAddress = RemoteAddressInfo.fromEntity(entity?.idCardAddress),
            idCardAddressString = entity?.idCardAddressString,
            postalCode = entity?.postalCode,
            motherMaidenName = entity?.motherMaidenName,
            occupation = entity?.occupation,
            identityType = entity?.identityType,
            isSendTransactionNotification = entity?.isSendTransactionNotification,
        )
    }
}
