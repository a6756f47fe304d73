/*
 * Maps the product-apply response into an ApplyProductSpecEntity for the data layer. The flat
 * name, email and phone fields are gathered into one UserEntity, and each baseCurrencies item is
 * converted through BaseCurrency.toEntity.
 */
package com.brivevex.byon.remote.model.responses.account.tanda

import com.brivevex.byon.data.entity.ApplyProductSpecEntity
import com.brivevex.byon.data.entity.BaseCurrencyEntity
import com.brivevex.byon.data.entity.UserEntity
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * Gson reads the JSON keys name and minimumCurrency into fullName and minimumTotalCurrency, and
 * money amounts arrive as BigDecimal.
 */
data class ResponseTanda360Apply(
    val baseCurrencies: List<BaseCurrency>? = null,
    @SerializedName("name")
    val fullName: String? = null,
    val email: String? = null,
    val phoneNumber: String? = null,
    @SerializedName("minimumCurrency")
    val minimumTotalCurrency: Int? = null,
    val initialDeposit: BigDecimal? = null,
    val baseCurrency: String? = null,
) {
    fun toEntity(): ApplyProductSpecEntity {
        // A UserEntity is built every time, even when all three user fields are null, and
        // baseCurrency is passed on as baseCurrencyCode.
        return ApplyProductSpecEntity(
            baseCurrencies = baseCurrencies?.map { it.toEntity() },
            user = UserEntity(
                fullname = fullName,
                phoneNumber = phoneNumber,
                email = email,
            ),
            minimumTotalCurrency = minimumTotalCurrency,
            initialDeposit = initialDeposit,
            baseCurrencyCode = baseCurrency,
        )
    }

    /**
     * The JSON keys prodCode and ccyCode fill productCode and currencyCode.
     */
    data class BaseCurrency(
        @SerializedName("prodCode")
        val productCode: String? = null,
        @SerializedName("ccyCode")
        val currencyCode: String? = null,
        val minimumAmount: BigDecimal? = null,
        val maximumAmount: BigDecimal? = null,
    ) {
        fun toEntity(): BaseCurrencyEntity {
            // Copies the code fields and the minimum and maximum amounts unchanged, keeping nulls
            // as null.
            return BaseCurrencyEntity(
                productCode = productCode,
                currencyCode = currencyCode,
                minimumAmount = minimumAmount,
                maximumAmount = maximumAmount,
            )
        }
    }
}
