/*
 * Maps a bancassurance profile response onto a BancassuranceBuySpecEntity. The top-level toEntity
 * converts the policy holder and the mailing address, leaving each null when it is absent. The
 * nested PolicyHolder and Option types convert their own fields the same way. JsonFieldName
 * annotations bind JSON keys that differ from the Kotlin names, such as "personalInformation" to
 * policyHolder and "value" to Option.title.
 */
package com.brivevex.byon.remote.model.responses.bancassurance

import com.brivevex.byon.data.entity.BancassuranceBuySpecEntity
import com.brivevex.byon.data.entity.OptionEntity
import com.brivevex.byon.data.entity.PersonalInformationEntity
import com.brivevex.byon.remote.model.RemoteAddress
import com.brivevex.byon.remote.model.RemoteOption
import json.JsonFieldName

/**
 * Every property defaults to null, so a response missing either object still builds an instance.
 */
data class ResponseBancassuranceProfileInfo(

    @field:JsonFieldName("personalInformation")
    val policyHolder: PolicyHolder? = null,

    val mailingAddressInformation: RemoteAddress? = null

) {

    /**
     * Only the profile part of the entity is filled here; questions come from
     * ResponseBancassuranceQuestions, which builds its own separate instance.
     */
    fun toEntity() = BancassuranceBuySpecEntity(
        policyHolder = policyHolder?.toEntity(),
        mailingAddressInformation = mailingAddressInformation?.toEntity()
    )

    /**
     * Nullable child objects are converted with safe calls, so a missing gender or nationality
     * becomes null in the entity instead of failing.
     */
    data class PolicyHolder(

        @field:JsonFieldName("fullName")
        val fullname: String? = null,

        val idCardNumber: String? = null,

        val email: String? = null,

        @field:JsonFieldName("phoneNumber")
        val mobilePhone: String? = null,

        @field:JsonFieldName("dateOfBirth")
        val dateOfBirthInApiValue: String? = null,

        val placeOfBirth: String? = null,

        val gender: Option? = null,

        val maritalStatusOption: Option? = null,

        val motherMaidenName: String? = null,

        val identityType: String? = null,

        val occupation: String? = null,

        val sourceOfFund: Option? = null,

        val nationality: RemoteOption? = null,

        val domicile: RemoteOption? = null

    ) {

        // idCardNumber is copied as it is, and the birth date passes through as the raw
        // API string without parsing.
        fun toEntity() = PersonalInformationEntity(
            fullname = fullname,
            idCardNumber = idCardNumber,
            email = email,
            mobilePhone = mobilePhone,
            dateOfBirthInApiValue = dateOfBirthInApiValue,
            placeOfBirth = placeOfBirth,
            gender = gender?.toEntity(),
            maritalStatus = maritalStatusOption?.toEntity(),
            sourceOfFund = sourceOfFund?.toEntity(),
            motherMaidenName = motherMaidenName,
            occupation = occupation,
            identityType = identityType,
            nationality = nationality?.toEntity(),
            domicile = domicile?.toEntity(),
        )

    }

    /**
     * A code and title pair used for gender, marital status and source of fund, while nationality
     * and domicile use RemoteOption instead.
     */
    data class Option(

        val code: String? = null,

        @field:JsonFieldName("value")
        val title: String? = null

    ) {

        fun toEntity() = OptionEntity(
            code = code,
            title = title
        )

    }

}
