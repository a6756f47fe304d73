/*
 * Builds the request body for a bancassurance premium calculation from a
 * BancassuranceBuySpecEntity. The companion factory copies product, package, amounts and payment
 * options, converting each option entity through the nested Option factory and collecting the
 * insured person's details into an InsuredLife. JsonFieldName annotations set the serialized keys
 * where they differ from the property names. A null entity still produces a request, with null
 * values but non-null nested Option and InsuredLife objects.
 */
package com.brivevex.byon.remote.model.requests.bancassurance

import com.brivevex.byon.data.entity.BancassuranceBuySpecEntity
import com.brivevex.byon.data.entity.OptionEntity
import com.brivevex.byon.remote.model.RemoteBancassurancePackage
import com.brivevex.byon.remote.model.RemoteProductCategory
import json.JsonFieldName
import mapper.EntityFactory

data class RequestBancassuranceCalculatePremi(

    @JsonFieldName("product")
    val productCategory: RemoteProductCategory? = null,

    @JsonFieldName("productPackage")
    val bancassurancePackage: RemoteBancassurancePackage? = null,

    val insuredAmount: String? = null,

    val paymentPeriod: Option? = null,

    val paymentTerm: Option? = null,

    val insuredLife: InsuredLife? = null,

    val propertyValue: String? = null,

    val assetValue: String? = null,

    ) {
    companion object :
        EntityFactory<BancassuranceBuySpecEntity?, RequestBancassuranceCalculatePremi> {
        override fun fromEntity(entity: BancassuranceBuySpecEntity?): RequestBancassuranceCalculatePremi {
            return RequestBancassuranceCalculatePremi(
                productCategory = RemoteProductCategory.fromEntity(entity?.productCategory),
                bancassurancePackage = RemoteBancassurancePackage.fromEntity(entity?.bancassurancePackage),
                insuredAmount = entity?.insuredAmount,
                paymentPeriod = Option.fromEntity(entity?.paymentPeriod),
                paymentTerm = Option.fromEntity(entity?.paymentTerm),
                insuredLife = InsuredLife(
                    fullname = entity?.insuredLife?.fullname,
                    dateOfBirthInApiValue = entity?.insuredLife?.dateOfBirthInApiValue,
                    gender = Option.fromEntity(entity?.insuredLife?.gender),
                    maritalStatusOption = Option.fromEntity(entity?.insuredLife?.maritalStatus),
                    nationality = Option.fromEntity(entity?.insuredLife?.nationality),
                    relationship = Option.fromEntity(entity?.insuredLife?.relationship)
                ),
                propertyValue = entity?.insuredProperty?.propertyValue,
                assetValue = entity?.insuredProperty?.assetValue,
            )
        }
    }

    /**
     * Pairs a code with its display text, and the text is serialized under the key "value".
     */
    data class Option(
        val code: String? = null,

        @JsonFieldName("value")
        val title: String? = null
    ) {
        companion object : EntityFactory<OptionEntity?, Option> {
            override fun fromEntity(entity: OptionEntity?): Option {
                // Never returns null: a null entity gives an Option whose code and title are both
                // null.
                return Option(code = entity?.code, title = entity?.title)
            }
        }
    }

    /**
     * The name and birth date are serialized as "fullName" and "dateOfBirth".
     */
    data class InsuredLife(
        @JsonFieldName(value = "fullName")
        val fullname: String? = null,

        @JsonFieldName(value = "dateOfBirth")
        val dateOfBirthInApiValue: String? = null,

        val gender: Option? = null,

        val maritalStatusOption: Option? = null,

        val nationality: Option? = null,

        val relationship: Option? = null,
    )
}
