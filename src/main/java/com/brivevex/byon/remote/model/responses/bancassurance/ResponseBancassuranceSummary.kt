/*
 * Gson response model for a bancassurance purchase summary, turned into a
 * BancassuranceBuySpecEntity by toEntity. The outer toEntity calls toEntity on each nested remote
 * object, and on each element of the lists, through safe calls. PolicyHolder, Option and Field are
 * nested types that this file converts itself, while the other remote types convert themselves.
 * The conversions only copy and rename values, so call order and shared state do not matter.
 */
package com.brivevex.byon.remote.model.responses.bancassurance

import com.brivevex.byon.data.entity.BancassuranceBuySpecEntity
import com.brivevex.byon.data.entity.FieldEntity
import com.brivevex.byon.data.entity.OptionEntity
import com.brivevex.byon.data.entity.PersonalInformationEntity
import com.brivevex.byon.remote.model.RemoteAddress
import com.brivevex.byon.remote.model.RemoteBancassurancePackage
import com.brivevex.byon.remote.model.RemoteBankAccount
import com.brivevex.byon.remote.model.RemoteDescription
import com.brivevex.byon.remote.model.RemoteOption
import com.brivevex.byon.remote.model.RemotePersonalInformation
import com.brivevex.byon.remote.model.RemotePremi
import com.brivevex.byon.remote.model.RemoteProductCategory
import com.brivevex.byon.remote.model.RemotePropertyAsset
import com.brivevex.byon.remote.model.RemoteQuestion
import com.brivevex.byon.remote.model.RemoteTncAgreement

import java.math.BigDecimal

import com.google.gson.annotations.SerializedName

/**
 * SerializedName maps the JSON keys product, productPackage and sourceOfFund to differently named
 * properties, while the other properties use their own names as keys.
 */
data class ResponseBancassuranceSummary(
    @SerializedName("product")
    val productCategory: RemoteProductCategory? = null,

    @SerializedName("productPackage")
    val bancassurancePackage: RemoteBancassurancePackage? = null,

    val policyHolder: PolicyHolder? = null,

    val mailingAddressInformation: RemoteAddress? = null,

    val insuredLife: RemotePersonalInformation? = null,

    val inheritor: RemotePersonalInformation? = null,

    val insuredProperty: RemotePropertyAsset? = null,

    val premi: RemotePremi? = null,

    @SerializedName("sourceOfFund")
    val sourceAccount: RemoteBankAccount? = null,

    val questions: List<RemoteQuestion>? = null,

    val totalAmount: BigDecimal? = null,

    val insuredAmount: String? = null,

    val paymentPeriod: RemoteOption? = null,

    val paymentTerm: RemoteOption? = null,

    val referralCode: String? = null,

    val agreements: List<RemoteTncAgreement>? = null,

    val spajNumber: String? = null,

    val category: String? = null,

    val summaries: List<RemoteDescription>? = null,

    val groupSummaries: List<Field>? = null,

    val agreementCode: String? = null,

    val onlineSessionId: String? = null
) {
    /**
     * Null nested objects and null lists stay null in the entity rather than becoming empty; an
     * empty list maps to an empty list. Names stay the same on the
     * way.
     */
    fun toEntity(): BancassuranceBuySpecEntity {
        // The entity is built with named arguments, so its parameter order need not match the
        // declaration order. The top-level JSON key sourceOfFund holds a bank account here, unlike
        // PolicyHolder.sourceOfFund, which is an Option.
        return BancassuranceBuySpecEntity(
            productCategory = productCategory?.toEntity(),
            `bancassurancePackage` = bancassurancePackage?.toEntity(),
            policyHolder = policyHolder?.toEntity(),
            mailingAddressInformation = mailingAddressInformation?.toEntity(),
            insuredLife = insuredLife?.toEntity(),
            inheritor = inheritor?.toEntity(),
            insuredProperty = insuredProperty?.toEntity(),
            premi = premi?.toEntity(),
            sourceAccount = sourceAccount?.toEntity(),
            questions = questions?.map { it.toEntity() },
            totalAmount = totalAmount,
            insuredAmount = insuredAmount,
            paymentPeriod = paymentPeriod?.toEntity(),
            paymentTerm = paymentTerm?.toEntity(),
            referralCode = referralCode,
            spajNumber = spajNumber,
            agreements = agreements?.map { it.toEntity() },
            category = category,
            summaries = summaries?.map { it.toEntity() },
            agreementCode = agreementCode,
            onlineSessionId = onlineSessionId,
            groupSummaries = groupSummaries?.map { it.toEntity() }
        )
    }

    /**
     * groupSummaries is a list of lists: two groups holding three descriptions each become two
     * FieldEntity objects with three descriptions each.
     */
    data class Field(
        val summaries: List<RemoteDescription>? = null
    ) {
        /**
         * A null summaries list gives a FieldEntity with null descriptions, not an empty list.
         */
        fun toEntity(): FieldEntity {
            // The field is renamed on the way: summaries fills the entity's descriptions
            // parameter.
            return FieldEntity(
                descriptions = summaries?.map { it.toEntity() }
            )
        }
    }

    /**
     * JSON keys fullName, phoneNumber and dateOfBirth fill fullname, mobilePhone and
     * dateOfBirthInApiValue, while the other keys match their property names.
     */
    data class PolicyHolder(
        @SerializedName("fullName")
        val fullname: String? = null,

        val idCardNumber: String? = null,

        val email: String? = null,

        @SerializedName("phoneNumber")
        val mobilePhone: String? = null,

        @SerializedName("dateOfBirth")
        val dateOfBirthInApiValue: String? = null,

        val placeOfBirth: String? = null,

        val gender: Option? = null,

        val maritalStatusOption: Option? = null,

        val motherMaidenName: String? = null,

        val identityType: String? = null,

        val sourceOfFund: Option? = null
    ) {
        /**
         * idCardNumber is copied as it is. The date of birth is copied as the raw string
         * without parsing, so a malformed date reaches the entity unchanged.
         */
        fun toEntity(): PersonalInformationEntity {
            // maritalStatusOption fills the entity's maritalStatus. Gender, marital status and
            // source of fund each go through Option.toEntity, and each stays null when absent.
            return PersonalInformationEntity(
                fullname = fullname,
                idCardNumber = idCardNumber,
                email = email,
                mobilePhone = mobilePhone,
                dateOfBirthInApiValue = dateOfBirthInApiValue,
                placeOfBirth = placeOfBirth,
                gender = gender?.toEntity(),
                maritalStatus = maritalStatusOption?.toEntity(),
                motherMaidenName = motherMaidenName,
                identityType = identityType,
                sourceOfFund = sourceOfFund?.toEntity()
            )
        }
    }

    /**
     * The JSON key value is read into title. This Option is separate from RemoteOption, which
     * paymentPeriod and paymentTerm use.
     */
    data class Option(
        val code: String? = null,

        @SerializedName("value")
        val title: String? = null
    ) {
        /**
         * Both fields are copied directly, so a null code or title stays null with no fallback
         * value.
         */
        fun toEntity(): OptionEntity {
            return OptionEntity(
                code = code,
                title = title
            )
        }
    }
}
