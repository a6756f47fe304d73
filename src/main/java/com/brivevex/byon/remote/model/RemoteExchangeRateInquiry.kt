/*
 * Maps an exchange-rate inquiry between its data-layer entity and the Gson-serialized remote
 * model, in both directions. Three properties are read and written under different JSON keys
 * through SerializedName.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.ExchangeRateInquiryEntity
import com.google.gson.annotations.SerializedName
import verification.VerificationRecipient

data class RemoteExchangeRateInquiry(
        @SerializedName("sellCcy")
        val sellCurrencyCode: String? = null,
        @SerializedName("buyCcy")
        val buyCurrencyCode: String? = null,
        val serviceCode: String? = null,
        @SerializedName("beneAccountNo")
        val accountNumber: VerificationRecipient? = null,
        val journey: String? = null
) {

    companion object {
        /**
         * Empty currency and service codes become null, but journey passes through unchanged.
         * accountNumber is always wrapped, holding "" when the entity or its number is null, so it
         * is never null here.
         */
        fun fromEntity(entity: ExchangeRateInquiryEntity?): RemoteExchangeRateInquiry {
            return RemoteExchangeRateInquiry(
                    sellCurrencyCode = entity?.sellCurrencyCode?.takeIf { it.isNotEmpty() },
                    buyCurrencyCode = entity?.buyCurrencyCode?.takeIf { it.isNotEmpty() },
                    serviceCode = entity?.serviceCode?.takeIf { it.isNotEmpty() },
                    accountNumber = VerificationRecipient(value = entity?.accountNumber ?: ""),
                    journey = entity?.journey
            )
        }
    }

    /**
     * Copies fields back one-to-one, unwrapping accountNumber to its value.
     */
    fun toEntity(): ExchangeRateInquiryEntity {
        return ExchangeRateInquiryEntity(
                sellCurrencyCode = sellCurrencyCode,
                buyCurrencyCode = buyCurrencyCode,
                serviceCode = serviceCode,
                accountNumber = accountNumber?.value,
                journey = journey
        )
    }

}
