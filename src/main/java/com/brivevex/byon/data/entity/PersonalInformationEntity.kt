/*
 * Converts personal information between a nullable entity and the PersonalInformation domain
 * model, in both directions. toModel fills every absent value with a default, so the model never
 * receives null from this mapping. fromModel copies the model's values back unchanged and hands
 * nested options and addresses to their own entity mappers. A null text field read through toModel
 * and written back through fromModel therefore returns as an empty string, not null.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.Address
import com.brivevex.byon.domain.model.AddressInfo
import com.brivevex.byon.domain.model.Option
import com.brivevex.byon.domain.model.PersonalInformation
import mapper.EntityMapper
import extensions.orFalse

/**
 * Every property is nullable and defaults to null, so an instance can be built naming any subset
 * of fields, with the rest left null. The class meets the EntityMapper<PersonalInformation>
 * contract through toModel.
 */
data class PersonalInformationEntity(
    val fullname: String? = null,
    val idCardNumber: String? = null,
    val npwpNumber: String? = null,
    val email: String? = null,
    val mobilePhone: String? = null,
    val dateOfBirthInApiValue: String? = null,
    val placeOfBirth: String? = null,
    val gender: OptionEntity? = null,
    val purpose: OptionEntity? = null,
    val sourceOfFund: OptionEntity? = null,
    val maritalStatus: OptionEntity? = null,
    val lastEducation: OptionEntity? = null,
    val nationality: OptionEntity? = null,
    val domicile: OptionEntity? = null,
    val relationship: OptionEntity? = null,
    val spouseName: String? = null,
    val mailingAddress: AddressEntity? = null,
    val mailingAddressString: String? = null,
    val idCardAddress: AddressInfoEntity? = null,
    val idCardAddressString: String? = null,
    val postalCode: String? = null,
    val motherMaidenName: String? = null,
    val occupation: String? = null,
    val identityType: String? = null,
    val isSendTransactionNotification: Boolean? = null,
) : EntityMapper<PersonalInformation> {

    /**
     * Text fields fall back to an empty string through orEmpty. Nested values fall back to a
     * default-constructed Option, Address or AddressInfo, and the notification flag goes through
     * the orFalse extension. For example, an entity with only fullname = "Ana" maps to a model
     * with fullname "Ana", email "", gender Option() and mailingAddress Address(). The structured
     * addresses and their string forms (mailingAddress and mailingAddressString, idCardAddress and
     * idCardAddressString) are mapped independently, and nothing here keeps each pair consistent.
     */
    override fun toModel(): PersonalInformation {
        return PersonalInformation(
            fullname = this.fullname.orEmpty(),
            idCardNumber = this.idCardNumber.orEmpty(),
            npwpNumber = this.npwpNumber.orEmpty(),
            email = this.email.orEmpty(),
            mobilePhone = this.mobilePhone.orEmpty(),
            dateOfBirthInApiValue = this.dateOfBirthInApiValue.orEmpty(),
            placeOfBirth = this.placeOfBirth.orEmpty(),
            gender = this.gender?.toModel() ?: Option(),
            purpose = this.purpose?.toModel() ?: Option(),
            sourceOfFund = this.sourceOfFund?.toModel() ?: Option(),
            maritalStatus = this.maritalStatus?.toModel() ?: Option(),
            lastEducation = this.lastEducation?.toModel() ?: Option(),
            nationality = this.nationality?.toModel() ?: Option(),
            domicile = this.domicile?.toModel() ?: Option(),
            relationship = this.relationship?.toModel() ?: Option(),
            spouseName = this.spouseName.orEmpty(),
            mailingAddress = this.mailingAddress?.toModel() ?: Address(),
            mailingAddressString = this.mailingAddressString.orEmpty(),
            idCardAddress = this.idCardAddress?.toModel() ?: AddressInfo(),
            idCardAddressString = this.idCardAddressString.orEmpty(),
            postalCode = this.postalCode.orEmpty(),
            motherMaidenName = this.motherMaidenName.orEmpty(),
            occupation = this.occupation.orEmpty(),
            identityType = this.identityType.orEmpty(),
            isSendTransactionNotification = this.isSendTransactionNotification.orFalse(),
        )
    }

    /**
     * Holds the reverse mapping, so callers can build an entity from a model without an existing
     * entity instance.
     */
    companion object {
        /**
         * Applies no defaults of its own: scalar fields are copied as they stand. Each option goes
         * through OptionEntity.fromModel, the mailing address through AddressEntity.fromModel and
         * the ID-card address through AddressInfoEntity.fromModel, so the nested fields hold
         * whatever those mappers return.
         */
        fun fromModel(model: PersonalInformation): PersonalInformationEntity {
            return PersonalInformationEntity(
                fullname = model.fullname,
                idCardNumber = model.idCardNumber,
                npwpNumber = model.npwpNumber,
                email = model.email,
                mobilePhone = model.mobilePhone,
                dateOfBirthInApiValue = model.dateOfBirthInApiValue,
                placeOfBirth = model.placeOfBirth,
                gender = OptionEntity.fromModel(model.gender),
                purpose = OptionEntity.fromModel(model.purpose),
                sourceOfFund = OptionEntity.fromModel(model.sourceOfFund),
                maritalStatus = OptionEntity.fromModel(model.maritalStatus),
                lastEducation = OptionEntity.fromModel(model.lastEducation),
                nationality = OptionEntity.fromModel(model.nationality),
                domicile = OptionEntity.fromModel(model.domicile),
                relationship = OptionEntity.fromModel(model.relationship),
                spouseName = model.spouseName,
                mailingAddress = AddressEntity.fromModel(model.mailingAddress),
                mailingAddressString = model.mailingAddressString,
                idCardAddress = AddressInfoEntity.fromModel(model.idCardAddress),
                idCardAddressString = model.idCardAddressString,
                postalCode = model.postalCode,
                motherMaidenName = model.motherMaidenName,
                occupation = model.occupation,
                identityType = model.identityType,
                isSendTransactionNotification = model.isSendTransactionNotification,
            )
        }
    }

}
