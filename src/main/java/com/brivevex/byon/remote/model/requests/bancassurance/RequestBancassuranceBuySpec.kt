/*
 * Builds the outgoing request body for a bancassurance purchase from a BancassuranceBuySpecEntity.
 * The companion factory walks the entity tree once. It copies scalar values across unchanged,
 * hands the product, package, property, premi, bank account and question parts to the matching
 * Remote* factories, and builds the nested Option, PolicyHolder, Address, InsuredLife, Inheritor
 * and TncAgreement types declared here. Every property is nullable with a null default, and
 * @JsonFieldName annotations give several properties a key that differs from their Kotlin name.
 */
package com.brivevex.byon.remote.model.requests.bancassurance

import com.brivevex.byon.data.entity.BancassuranceBuySpecEntity
import com.brivevex.byon.data.entity.OptionEntity
import com.brivevex.byon.data.entity.TncAgreementEntity
import com.brivevex.byon.remote.model.RemoteBancassurancePackage
import com.brivevex.byon.remote.model.RemoteBankAccount
import com.brivevex.byon.remote.model.RemotePremi
import com.brivevex.byon.remote.model.RemoteProductCategory
import com.brivevex.byon.remote.model.RemotePropertyAsset
import com.brivevex.byon.remote.model.RemoteQuestion
import json.JsonFieldName
import java.math.BigDecimal

/**
 * Every field is optional, so a partly filled purchase, or one built from a null entity, can still
 * be constructed; the keys "product", "productPackage", "sourceOfFund", "tac" and
 * "responseCodeOTP" are pinned by annotation rather than by property name.
 */
data class RequestBancassuranceBuySpec(

    @JsonFieldName("product")
    val productCategory: RemoteProductCategory? = null,

    @JsonFieldName("productPackage")
    val bancassurancePackage: RemoteBancassurancePackage? = null,

    val policyHolder: RequestBancassuranceBuySpec.PolicyHolder? = null,

    val mailingAddressInformation: RequestBancassuranceBuySpec.Address? = null,

    val insuredLife: RequestBancassuranceBuySpec.InsuredLife? = null,

    val inheritor: RequestBancassuranceBuySpec.Inheritor? = null,

    val insuredProperty: RemotePropertyAsset? = null,

    val premi: RemotePremi? = null,

    @JsonFieldName("sourceOfFund")
    val sourceAccount: RemoteBankAccount? = null,

    val questions: List<RemoteQuestion>? = null,

    val totalAmount: BigDecimal? = null,

    val insuredAmount: String? = null,

    val paymentPeriod: RequestBancassuranceBuySpec.Option? = null,

    val paymentTerm: RequestBancassuranceBuySpec.Option? = null,

    val referralCode: String? = null,

    val agreements: List<RequestBancassuranceBuySpec.TncAgreement>? = null,

    val spajNumber: String? = null,

    val category: String? = null,

    val agreementCode: String? = null,

    @JsonFieldName("tac")
    val tncIdentifiers: List<String>? = null,

    val onlineSessionId: String? = null,

    @JsonFieldName("responseCodeOTP")
    val otp: String? = null,

    val transactionId: String? = null

) {

    companion object {

        /**
         * A null entity is accepted because every read goes through ?. and the four
         * Remote*.fromEntity calls then receive null. Scalars come out null, but policyHolder,
         * mailingAddressInformation, insuredLife, inheritor, paymentPeriod and paymentTerm are
         * still non-null objects whose fields are all null. Those branches use a plain let rather
         * than ?.let, and Option.fromEntity always constructs an Option. questions and agreements
         * use ?.map, so a null list stays null, an empty list stays empty, and the elements keep
         * their order one to one.
         */
        fun fromEntity(entity: BancassuranceBuySpecEntity?): RequestBancassuranceBuySpec {
            // Named arguments bind each value to its property here, so reordering the constructor
            // parameters cannot misroute data, unlike the positional call in
            // TncAgreement.fromEntity.
            return RequestBancassuranceBuySpec(
                productCategory = RemoteProductCategory.fromEntity(
                    entity?.productCategory
                ),
                bancassurancePackage = RemoteBancassurancePackage.fromEntity(
                    entity?.bancassurancePackage
                ),
                policyHolder = entity?.policyHolder.let { entity ->
                    return@let RequestBancassuranceBuySpec.PolicyHolder(
                        fullname = entity?.fullname,
                        idCardNumber = entity?.idCardNumber,
                        email = entity?.email,
                        mobilePhone = entity?.mobilePhone,
                        dateOfBirthInApiValue = entity?.dateOfBirthInApiValue,
                        placeOfBirth = entity?.placeOfBirth,
                        gender = entity?.gender.let {
                            // Inside this block the lambda parameter entity shadows the outer one
                            // and means the policy holder entity. The gender let runs even when
                            // that is null, so a holder without gender still sends Option(code =
                            // null, title = null).
                            RequestBancassuranceBuySpec.Option.fromEntity(it)
                        },
                        maritalStatusOption = entity?.maritalStatus.let {
                            // The entity's maritalStatus feeds the property maritalStatusOption,
                            // which has no key annotation and so keeps its Kotlin name.
                            RequestBancassuranceBuySpec.Option.fromEntity(it)
                        },
                        motherMaidenName = entity?.motherMaidenName,
                        identityType = entity?.identityType,
                        sourceOfFund = entity?.sourceOfFund.let {
                            // This is the holder's own source-of-fund option. It is separate from
                            // the top-level sourceAccount, which is also keyed "sourceOfFund" but
                            // one nesting level higher.
                            RequestBancassuranceBuySpec.Option.fromEntity(it)
                        },
                        occupation = entity?.occupation
                    )
                },
                mailingAddressInformation = entity?.mailingAddressInformation.let { entity ->
                    RequestBancassuranceBuySpec.Address(
                        street = entity?.street,
                        postalCode = entity?.postalCode,
                        province = entity?.province,
                        city = entity?.city,
                        district = entity?.district,
                        subDistrict = entity?.subdistrict,
                        rwNumber = entity?.rwNumber,
                        rtNumber = entity?.rtNumber
                    )
                },
                insuredLife = entity?.insuredLife.let { entity ->
                    RequestBancassuranceBuySpec.InsuredLife(
                        fullname = entity?.fullname,
                        dateOfBirthInApiValue = entity?.dateOfBirthInApiValue,
                        gender = entity?.gender.let {
                            // Here entity is again shadowed, this time by the insured life entity,
                            // and each Option is built through the same always-non-null path as
                            // for the policy holder.
                            RequestBancassuranceBuySpec.Option.fromEntity(it)
                        },
                        maritalStatusOption = entity?.maritalStatus.let {
                            RequestBancassuranceBuySpec.Option.fromEntity(it)
                        },
                        relationship = entity?.relationship.let {
                            // relationship is passed before nationality although InsuredLife
                            // declares them the other way round; the named arguments keep each
                            // value on the right property.
                            RequestBancassuranceBuySpec.Option.fromEntity(it)
                        },
                        nationality = entity?.nationality.let {
                            RequestBancassuranceBuySpec.Option.fromEntity(it)
                        }
                    )
                },
                inheritor = entity?.inheritor.let { entity ->
                    RequestBancassuranceBuySpec.Inheritor(
                        fullname = entity?.fullname,
                        dateOfBirthInApiValue = entity?.dateOfBirthInApiValue,
                        gender = entity?.gender.let {
                            // Inheritor carries only name, birth date, gender and relationship, so
                            // the inheritor entity's other fields, if any, are not sent.
                            RequestBancassuranceBuySpec.Option.fromEntity(it)
                        },
                        relationship = entity?.relationship.let {
                            RequestBancassuranceBuySpec.Option.fromEntity(it)
                        }
                    )
                },
                insuredProperty = RemotePropertyAsset.fromEntity(entity?.insuredProperty),
                premi = RemotePremi.fromEntity(entity?.premi),
                sourceAccount = RemoteBankAccount.fromEntity(entity?.sourceAccount),
                questions = entity?.questions?.map { RemoteQuestion.fromEntity(it) },
                totalAmount = entity?.totalAmount,
                insuredAmount = entity?.insuredAmount,
                paymentPeriod = RequestBancassuranceBuySpec.Option.fromEntity(
                    entity?.paymentPeriod
                ),
                paymentTerm = RequestBancassuranceBuySpec.Option.fromEntity(
                    entity?.paymentTerm
                ),
                referralCode = entity?.referralCode,
                agreements = entity?.agreements?.map { TncAgreement.fromEntity(it) },
                spajNumber = entity?.spajNumber,
                category = entity?.category,
                agreementCode = entity?.agreementCode,
                tncIdentifiers = entity?.tncIdentifiers,
                onlineSessionId = entity?.onlineSessionId,
                otp = entity?.otp,
                transactionId = entity?.transactionId
            )
        }

    }

    /**
     * Code/label pair used for every selectable value such as gender or payment term; the label is
     * serialized under "value", not "title".
     */
    data class Option(

        val code: String? = null,

        @JsonFieldName("value")
        val title: String? = null

    ) {

        companion object {

            /**
             * Never returns null: a null entity yields an Option with both fields null, which
             * every nested type relies on for its gender and relationship fields.
             */
            fun fromEntity(entity: OptionEntity?): Option {
                return Option(
                    code = entity?.code,
                    title = entity?.title
                )
            }

        }

    }

    /**
     * The birth date is copied as the entity's string with no formatting applied here; fullname,
     * mobilePhone and dateOfBirthInApiValue go out as "fullName", "phoneNumber" and "dateOfBirth".
     */
    data class PolicyHolder(

        @JsonFieldName("fullName")
        val fullname: String? = null,

        val idCardNumber: String? = null,

        val email: String? = null,

        @JsonFieldName("phoneNumber")
        val mobilePhone: String? = null,

        @JsonFieldName("dateOfBirth")
        val dateOfBirthInApiValue: String? = null,

        val placeOfBirth: String? = null,

        val gender: RequestBancassuranceBuySpec.Option? = null,

        val maritalStatusOption: RequestBancassuranceBuySpec.Option? = null,

        val motherMaidenName: String? = null,

        val identityType: String? = null,

        val sourceOfFund: RequestBancassuranceBuySpec.Option? = null,

        val occupation: String? = null

    )

    /**
     * subDistrict is filled from the entity's lowercase subdistrict. street, district,
     * subDistrict, rwNumber and rtNumber are keyed "address", "kecamatan", "kelurahan", "rw" and
     * "rt".
     */
    data class Address(

        @JsonFieldName("address")
        val street: String? = null,

        val postalCode: String? = null,

        val province: String? = null,

        val city: String? = null,

        @JsonFieldName("kecamatan")
        val district: String? = null,

        @JsonFieldName("kelurahan")
        val subDistrict: String? = null,

        @JsonFieldName("rw")
        val rwNumber: String? = null,

        @JsonFieldName("rt")
        val rtNumber: String? = null

    )

    /**
     * The insured person; it shares the "fullName" and "dateOfBirth" keys with PolicyHolder but
     * has no contact or identity fields.
     */
    data class InsuredLife(

        @JsonFieldName("fullName")
        val fullname: String? = null,

        @JsonFieldName("dateOfBirth")
        val dateOfBirthInApiValue: String? = null,

        val gender: RequestBancassuranceBuySpec.Option? = null,

        val maritalStatusOption: RequestBancassuranceBuySpec.Option? = null,

        val nationality: RequestBancassuranceBuySpec.Option? = null,

        val relationship: RequestBancassuranceBuySpec.Option? = null

    )

    /**
     * Only the four fields that fromEntity fills for the inheritor; the key annotations match
     * InsuredLife's.
     */
    data class Inheritor(

        @JsonFieldName("fullName")
        val fullname: String? = null,

        @JsonFieldName("dateOfBirth")
        val dateOfBirthInApiValue: String? = null,

        val gender: RequestBancassuranceBuySpec.Option? = null,

        val relationship: RequestBancassuranceBuySpec.Option? = null

    )

    /**
     * One terms agreement; isAvailableToDownload, isOptionalAgreement and downloadLink go out as
     * "isDownload", "isOptional" and "urlDownload".
     */
    data class TncAgreement(

        val title: String? = null,

        val tacCode: String? = null,

        val tacId: String? = null,

        @JsonFieldName("isDownload")
        val isAvailableToDownload: Boolean? = null,

        @JsonFieldName("isOptional")
        val isOptionalAgreement: Boolean? = null,

        @JsonFieldName("urlDownload")
        val downloadLink: String? = null,

        val primaryTextButton: String? = null

    ) {

        companion object {

            /**
             * Arguments here are positional, so they follow the declaration order exactly: tacCode
             * receives tnc.code and tacId receives tnc.version. Inserting or reordering a
             * TncAgreement property would silently shift these values. When tnc is null, both tac
             * fields come out null, and a null entity yields an agreement with every field null.
             */
            fun fromEntity(entity: TncAgreementEntity?): TncAgreement {
                return TncAgreement(
                    entity?.title,
                    entity?.tnc?.code,
                    entity?.tnc?.version,
                    entity?.isAvailableToDownload,
                    entity?.isOptionalAgreement,
                    entity?.downloadLink,
                    entity?.primaryTextButton
                )
            }

        }

    }

}
