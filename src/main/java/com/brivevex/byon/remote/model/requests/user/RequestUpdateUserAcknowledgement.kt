/*
 * Converts a user profile entity into a request payload, with nested address, business, financial
 * and option parts. The top-level fromEntity hands each sub-entity to the matching nested
 * fromEntity. Null is carried through safe calls, so a missing entity at any level produces an
 * object whose fields are null rather than a null object.
 */
package com.brivevex.byon.remote.model.requests.user

import com.brivevex.byon.data.entity.AddressEntity
import com.brivevex.byon.data.entity.BusinessInformationEntity
import com.brivevex.byon.data.entity.OptionEntity
import com.brivevex.byon.data.entity.PinOtpEntity
import com.brivevex.byon.data.entity.UserProfileEntity
import json.JsonFieldName

/**
 * Every field is nullable and defaults to null, so a partly filled profile still yields a valid
 * instance.
 */
data class RequestUpdateUserAcknowledgement(
        val referenceNumber: String? = null,
        val mailingAddressInformation: Address? = null,
        val businessInformation: BusinessInformation? = null,
        val businessAddress: Address? = null,
        val financialInformation: FinancialInformation? = null,
        val responseCodeOTP: String? = null
) {
    data class Address(
            val address: String? = null,
            val province: String? = null,
            val city: String? = null,
            @field:JsonFieldName("kecamatan")
            val district: String? = null,
            @field:JsonFieldName("kelurahan")
            val subDistrict: String? = null,
            val postalCode: String? = null
    ) {
        companion object {
            /**
             * A null entity still returns an Address, with all six fields null; the entity's
             * street and subdistrict fill address and subDistrict.
             */
            fun fromEntity(entity: AddressEntity?) = Address(
                    address = entity?.street,
                    province = entity?.province,
                    city = entity?.city,
                    district = entity?.district,
                    subDistrict = entity?.subdistrict,
                    postalCode = entity?.postalCode
            )
        }
    }

    data class BusinessInformation(
            val companyName: String? = null,
            val phoneNumber: String? = null,
            val workType: Option? = null,
            val industry: Option? = null,
            val jobTitle: Option? = null
    ) {
        companion object {
            /**
             * Each option is always built, even when the business entity is null, so workType,
             * industry and jobTitle are never null here.
             */
            fun fromEntity(entity: BusinessInformationEntity?) = BusinessInformation(
                    companyName = entity?.companyName,
                    phoneNumber = entity?.phoneNumber,
                    workType = Option.fromEntity(entity = entity?.workType),
                    industry = Option.fromEntity(entity = entity?.industry),
                    jobTitle = Option.fromEntity(entity = entity?.jobTitle)
            )
        }
    }

    data class FinancialInformation(
            val netIncome: Option? = null,
            val averageTransaction: Option? = null
    ) {
        companion object {
            /**
             * Takes the whole profile entity because netIncome and averageTransaction sit directly
             * on it, not on a sub-entity.
             */
            fun fromEntity(entity: UserProfileEntity?) = FinancialInformation(
                    netIncome = Option.fromEntity(entity = entity?.netIncome),
                    averageTransaction = Option.fromEntity(entity = entity?.averageTransaction)
            )
        }
    }

    /**
     * The annotation assigns the JSON key "value" to title, while code keeps its own name.
     */
    data class Option(
            val code: String? = null,
            @field:JsonFieldName("value")
            val title: String? = null
    ) {
        companion object {
            fun fromEntity(entity: OptionEntity?) = Option(
                    code = entity?.code,
                    title = entity?.title
            )
        }
    }

    companion object {
        /**
         * businessAddress is read from businessInformation.address, separately from the mailing
         * address. For example, a profile with no businessInformation still gets non-null
         * businessInformation and businessAddress objects whose fields are null.
         */
        fun fromEntity(entity: UserProfileEntity?) = RequestUpdateUserAcknowledgement(
                referenceNumber = entity?.referenceNumber,
                mailingAddressInformation = Address.fromEntity(entity = entity?.mailingAddress),
                businessInformation = BusinessInformation.fromEntity(entity = entity?.businessInformation),
                businessAddress = Address.fromEntity(entity = entity?.businessInformation?.address),
                financialInformation = FinancialInformation.fromEntity(entity = entity),
                responseCodeOTP = entity?.pinOtp?.otp
        )
    }
}
