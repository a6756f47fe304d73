/*
 * Maps a PersonalInformationEntity into the personal-information part of the loan request. The two
 * addresses come from the entity's string forms, mailingAddressString and idCardAddressString.
 */
package com.brivevex.byon.remote.model.requests.account.timedeposit.loan

import com.brivevex.byon.data.entity.PersonalInformationEntity
import json.JsonFieldName

class RequestPersonalInfo(
    @JsonFieldName("npwp")
    val npwpNumber: String? = null,
    @JsonFieldName("ktpAddress")
    val idCardAddress: String? = null,
    @JsonFieldName("domicileAddress")
    val mailingAddress: String? = null,
    val postalCode: String? = null
) {

    companion object {

        fun fromEntity(personalInformationEntity: PersonalInformationEntity?): RequestPersonalInfo {
            // All four arguments are nullable Strings passed by position, so constructor order
            // matters. A null entity yields an instance with every field null.
            return RequestPersonalInfo(
                personalInformationEntity?.npwpNumber,
                personalInformationEntity?.idCardAddressString,
                personalInformationEntity?.mailingAddressString,
                personalInformationEntity?.postalCode
            )
        }

    }

}
