/*
 * Converts a user profile response, made of optional nested sections, into a single
 * UserProfileEntity. Each nested section converts itself through its own toEntity, and the outer
 * toEntity assembles the results. Some fields cross sections on the way: values from the personal
 * information section are copied into the NPWP and user entities. The top-level business address
 * is folded into the business information entity. The JsonFieldName annotations let several
 * properties read JSON keys whose names differ from the property names.
 */
package com.brivevex.byon.remote.model.responses.user

import com.brivevex.byon.data.entity.AddressEntity
import com.brivevex.byon.data.entity.BusinessInformationEntity
import com.brivevex.byon.data.entity.NpwpEntity
import com.brivevex.byon.data.entity.OptionEntity
import com.brivevex.byon.data.entity.TipsEntity
import com.brivevex.byon.data.entity.UserEntity
import com.brivevex.byon.data.entity.UserProfileEntity
import com.brivevex.byon.remote.model.RemoteNpwp
import json.JsonFieldName
import mapper.ToEntity

/**
 * Every section defaults to null, so a key missing from the response leaves that section null
 * rather than failing the parse.
 */
data class ResponseUserProfile(
    val referenceNumber: String? = null,
    val tips: Tips? = null,
    val isAvailableToUpdate: Boolean? = null,
    val personalInformation: PersonalInformation? = null,
    val financialInformation: FinancialInformation? = null,
    val mailingAddressInformation: Address? = null,
    val ktpAddressInformation: Address? = null,
    val businessAddress: Address? = null,
    val businessInformation: BusinessInformation? = null,
    val userInformation: UserInformation? = null,
) : ToEntity<UserProfileEntity> {

    override fun toEntity(): UserProfileEntity {
        val personalProfile = personalInformation
        val tips = tips?.toEntity()

        // NPWP carries the update flag and notes from the personal information
        val npwpEntity: NpwpEntity? = personalProfile?.npwp?.toEntity()?.copy(
            isNeedToUpdate = personalInformation?.isNeedToUpdateNpwp,
            notes = personalInformation?.notes
        )
        // Identity uses the same RemoteNpwp type as the NPWP, but it gets no update flag or notes
        // copied onto it.
        val identityEntity = personalProfile?.identity?.toEntity()
        val netIncome = financialInformation?.netIncome?.toEntity()
        val averageTransaction = financialInformation?.averageTransaction?.toEntity()

        val mailingAddressInfo = mailingAddressInformation?.toEntity()
        val ktpAddressInfo = ktpAddressInformation?.toEntity()

        // The business address is attached only when businessInformation is present. If the
        // response has a businessAddress but no businessInformation, that address does not appear
        // in the result.
        val businessInformationEntity = businessInformation?.let {
            val businessAddressEntity = businessAddress?.toEntity()

            businessInformation.toEntity().copy(
                address = businessAddressEntity
            )
        }

        // Email, religion and maritalStatus come from the personal information section, not from
        // userInformation. They reach the entity only when userInformation is non-null; otherwise
        // user is null and these values are not carried over.
        val userEntity = userInformation?.toEntity()?.copy(
            email = personalInformation?.email,
            religion = personalInformation?.religion,
            maritalStatus = personalInformation?.maritalStatus,
        )

        // Absent sections stay null in the entity; a missing update flag becomes a null
        // isAvailableToUpdate, not false.
        return UserProfileEntity(
            referenceNumber = referenceNumber,
            isAvailableToUpdate = isAvailableToUpdate,
            tips = tips,
            user = userEntity,
            npwpNumber = npwpEntity,
            idCardNumber = identityEntity,
            netIncome = netIncome,
            averageTransaction = averageTransaction,
            mailingAddress = mailingAddressInfo,
            ktpAddress = ktpAddressInfo,
            businessInformation = businessInformationEntity
        )
    }

    /**
     * A wrapper around a single optional description.
     */
    data class Tips(
        val description: String? = null
    ) : ToEntity<TipsEntity> {

        override fun toEntity(): TipsEntity {
            return TipsEntity(
                description = description
            )
        }
    }

    /**
     * Has no toEntity of its own; the outer toEntity reads its fields directly. The JSON key
     * "note" fills notes, which ends up on the NPWP entity.
     */
    data class PersonalInformation(
        val identity: RemoteNpwp? = null,
        val npwp: RemoteNpwp? = null,
        val phoneNumber: String? = null,
        val email: String? = null,
        val religion: String? = null,
        val maritalStatus: String? = null,
        val lastEducation: String? = null,
        val isNeedToUpdateNpwp: Boolean? = null,
        @JsonFieldName("note") val notes: String? = null,
    )

    /**
     * Holds two Option values that the outer toEntity converts separately into netIncome and
     * averageTransaction.
     */
    data class FinancialInformation(
        val netIncome: Option? = null,
        val averageTransaction: Option? = null,
    )

    /**
     * The same shape is used for the mailing, KTP and business addresses. The JSON keys
     * "kecamatan" and "kelurahan" fill district and subDistrict.
     */
    data class Address(
        val address: String? = null,
        val province: String? = null,
        val city: String? = null,
        @JsonFieldName("kecamatan") val district: String? = null,
        @JsonFieldName("kelurahan") val subDistrict: String? = null,
        val postalCode: String? = null,
    ) : ToEntity<AddressEntity> {

        /**
         * Renames address to street; every other field passes through unchanged, including nulls.
         */
        override fun toEntity(): AddressEntity {
            return AddressEntity(
                street = address,
                postalCode = postalCode,
                province = province,
                city = city,
                subdistrict = subDistrict,
                district = district,
            )
        }
    }

    /**
     * Reads the JSON keys "userCode" and "userName" into userId and fullName.
     */
    data class UserInformation(
        @JsonFieldName("userCode") val userId: String? = null,
        val nickname: String? = null,
        @JsonFieldName("userName") val fullName: String? = null,
    ) : ToEntity<UserEntity> {

        override fun toEntity(): UserEntity {
            return UserEntity(
                userId = userId,
                nickname = nickname,
                fullname = fullName,
            )
        }
    }

    data class BusinessInformation(
        val companyName: String? = null,
        val phoneNumber: String? = null,
        val workType: Option? = null,
        val industry: Option? = null,
        val jobTitle: Option? = null,
    ) : ToEntity<BusinessInformationEntity> {

        /**
         * Each nested Option is converted only if present, so a missing workType, industry or
         * jobTitle stays null.
         */
        override fun toEntity(): BusinessInformationEntity {
            return BusinessInformationEntity(
                companyName = companyName,
                workType = workType?.toEntity(),
                industry = industry?.toEntity(),
                jobTitle = jobTitle?.toEntity(),
                phoneNumber = phoneNumber,
            )
        }
    }

    /**
     * A code and title pair, with the title read from the JSON key "value". It is shared by the
     * financial and business fields.
     */
    data class Option(
        val code: String? = null,
        @JsonFieldName("value") val title: String? = null,
    ) : ToEntity<OptionEntity> {

        override fun toEntity(): OptionEntity {
            return OptionEntity(
                code = code,
                title = title,
            )
        }
    }
}
