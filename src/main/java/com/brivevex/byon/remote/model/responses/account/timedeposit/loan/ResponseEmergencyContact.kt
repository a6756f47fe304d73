/*
 * Reads an emergency contact and flattens it into a PersonalInformationEntity, which
 * ResponseGetEmergencyContact places inside its loan spec entity.
 */
package com.brivevex.byon.remote.model.responses.account.timedeposit.loan

import com.brivevex.byon.data.entity.PersonalInformationEntity
import com.brivevex.byon.remote.model.RemoteOption

import verification.VerificationRecipient

import com.google.gson.annotations.SerializedName

/**
 * Gson fills mobilePhone from the phoneNumber key and mailingAddress from domicileAddress. The
 * phoneNumber value is read as a VerificationRecipient object, not a string, so a null recipient
 * leaves the entity's mobilePhone null. The relationship option goes through
 * RemoteOption.toEntity.
 */
class ResponseEmergencyContact(
        val fullName: String? = null,
        @SerializedName("phoneNumber")
        val mobilePhone: VerificationRecipient? = null,
        val relationship: RemoteOption? = null,
        @SerializedName("domicileAddress")
        val mailingAddress: String? = null,
        val postalCode: String? = null
) {
    /**
     * Only the number is read from mobilePhone. postalCode is stored in idCardPostalCode, the
     * same field ResponsePersonalInfo fills.
     */
    fun toEntity(): PersonalInformationEntity =
            PersonalInformationEntity(
                    fullname = fullName,
                    mobilePhone = mobilePhone?.value,
                    relationship = relationship?.toEntity(),
                    mailingAddressString = mailingAddress,
                    postalCode = postalCode
            )
}
