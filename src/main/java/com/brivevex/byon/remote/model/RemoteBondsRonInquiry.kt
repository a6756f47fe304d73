/*
 * Holds a bond inquiry result in its Gson wire form and copies it field for field to and from
 * BondsRonInquiryEntity, with no nested conversions.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.BondsRonInquiryEntity
import java.math.BigDecimal
import com.google.gson.annotations.SerializedName
import decimals.DecimalDefaults

/**
 * Gson keys securityNo, productAccountNo and isinCode map onto the longer Kotlin names; the
 * defaults apply only to omitted arguments.
 */
data class RemoteBondsRonInquiry(
    @SerializedName("securityNo") val securityNumber: String? = "",
    val productName: String? = "",
    @SerializedName("productAccountNo") val productAccountNumber: String? = "",
    val productCode: String? = "",
    @SerializedName("isinCode") val isinNumber: String? = "",
    val sourceAccount: String? = "",
    val availableAmount: BigDecimal? = DecimalDefaults.defaultValue()
) {

    companion object {
        /**
         * Every argument is passed explicitly, so the constructor defaults never apply here: a
         * null entity yields an instance whose fields are all null rather than empty strings.
         */
        fun fromEntity(entity: BondsRonInquiryEntity?): RemoteBondsRonInquiry =
            RemoteBondsRonInquiry(
                securityNumber = entity?.securityNumber,
                productName = entity?.productName,
                productAccountNumber = entity?.productAccountNumber,
                productCode = entity?.productCode,
                isinNumber = entity?.isinNumber,
                sourceAccount = entity?.sourceAccount,
                availableAmount = entity?.availableAmount
            )
    }

    fun toEntity() = BondsRonInquiryEntity(
        securityNumber = securityNumber,
        productName = productName,
        productAccountNumber = productAccountNumber,
        productCode = productCode,
        isinNumber = isinNumber,
        sourceAccount = sourceAccount,
        availableAmount = availableAmount
    )
}
