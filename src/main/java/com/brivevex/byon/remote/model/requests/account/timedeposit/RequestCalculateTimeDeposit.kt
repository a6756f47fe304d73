/*
 * Builds a time-deposit calculation request by copying a stored TimeDepositSpecEntity field by
 * field into this data class, with the nested Option and PromoCode types each built from their own
 * entity. The top-level fromEntity hands tenor and interestPayment to Option.fromEntity and
 * promoCode to PromoCode.fromEntity. Every property is nullable and defaults to null, so any
 * missing source value simply stays null.
 */
package com.brivevex.byon.remote.model.requests.account.timedeposit

import com.brivevex.byon.data.entity.OptionEntity
import com.brivevex.byon.data.entity.PromoCodeEntity
import com.brivevex.byon.data.entity.TimeDepositSpecEntity
import java.math.BigDecimal
import json.JsonFieldName

data class RequestCalculateTimeDeposit(
    val productCode: String? = null,
    val productName: String? = null,
    val depositProductCode: String? = null,
    val email: String? = null,
    val currency: String? = null,
    val amount: BigDecimal? = null,
    val tenor: Option? = null,
    val maturity: String? = null,
    val interestPayment: Option? = null,
    val promoCode: PromoCode? = null
) {
    companion object {
        /**
         * A null entity still yields non-null tenor, interestPayment and promoCode objects,
         * because each nested fromEntity is called with null and returns an instance whose fields
         * are all null.
         */
        fun fromEntity(entity: TimeDepositSpecEntity?) = RequestCalculateTimeDeposit(
            productCode = entity?.productCode,
            productName = entity?.productName,
            depositProductCode = entity?.depositProductCode,
            email = entity?.email,
            currency = entity?.currency,
            amount = entity?.amount,
            tenor = Option.fromEntity(entity?.tenor),
            maturity = entity?.maturity,
            interestPayment = Option.fromEntity(entity?.interestPayment),
            promoCode = PromoCode.fromEntity(entity?.promoCode)
        )
    }

    /**
     * The field: use-site target puts the JsonFieldName("value") annotation on the backing field
     * of title, not on the constructor parameter or the getter.
     */
    data class Option(
        val code: String? = null,
        val type: String? = null,
        @field:JsonFieldName("value") val title: String? = null
    ) {
        companion object {
            fun fromEntity(entity: OptionEntity?) = Option(
                code = entity?.code,
                type = entity?.type,
                title = entity?.title
            )
        }
    }

    data class PromoCode(
        val code: String? = null,
        val title: String? = null,
        val interestRate: String? = null,
        val variantRate: String? = null,
        val tenorInfo: String? = null,
        val availabilityInfo: String? = null,
        val transactionId: String? = null,
        val campaignId: String? = null
    ) {
        companion object {
            /**
             * All eight promo fields are copied as strings unchanged, with no parsing of the
             * rates.
             */
            fun fromEntity(entity: PromoCodeEntity?) = PromoCode(
                code = entity?.code,
                title = entity?.title,
                interestRate = entity?.interestRate,
                variantRate = entity?.variantRate,
                tenorInfo = entity?.tenorInfo,
                availabilityInfo = entity?.availabilityInfo,
                transactionId = entity?.transactionId,
                campaignId = entity?.campaignId
            )
        }
    }
}
