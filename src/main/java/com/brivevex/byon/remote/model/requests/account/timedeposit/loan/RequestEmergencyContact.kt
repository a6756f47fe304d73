/*
 * Maps a PersonalInformationEntity into the emergency-contact part of the loan request. The phone
 * number is wrapped in a VerificationRecipient and the relationship is converted by
 * RemoteOption.fromEntity. RequestAck fills it from the spec's emergencyContact.
 */
package com.brivevex.byon.remote.model.requests.account.timedeposit.loan

import com.brivevex.byon.data.entity.PersonalInformationEntity
import com.brivevex.byon.remote.model.RemoteOption
import json.JsonFieldName
import verification.VerificationRecipient

class RequestEmergencyContact(
    val fullName: String? = null,
    @JsonFieldName("phoneNumber")
    val mobilePhone: VerificationRecipient? = null,
    val relationship: RemoteOption? = null,
    @JsonFieldName("domicileAddress")
    val mailingAddress: String? = null,
    val postalCode: String? = null
) {

    companion object {

        /**
         * With null input, the name, mailing address and postal code all come out null.
         */
        fun fromEntity(personalInformationEntity: PersonalInformationEntity?): RequestEmergencyContact {
            return RequestEmergencyContact(
                personalInformationEntity?.fullname,
                VerificationRecipient(personalInformationEntity?.mobilePhone),
                RemoteOption.fromEntity(personalInformationEntity?.relationship),
                personalInformationEntity?.mailingAddressString,
                personalInformationEntity?.postalCode
            )
        }

    }

}
