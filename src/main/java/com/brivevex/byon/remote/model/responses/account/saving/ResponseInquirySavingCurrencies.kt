/*
 * Maps a saving-currency inquiry response into a CurrencyListEntity, with each nested Currency
 * converting itself to a CurrencyEntity in list order.
 */
package com.brivevex.byon.remote.model.responses.account.saving

import com.brivevex.byon.data.entity.CurrencyEntity
import com.brivevex.byon.data.entity.CurrencyListEntity
import com.google.gson.annotations.SerializedName

data class ResponseInquirySavingCurrencies(
    val currencies : List<Currency>? = null
) {
    fun toEntity() = CurrencyListEntity(
        currencies = this.currencies?.map { currency ->
            currency.toEntity()
        }
    )

    @Suppress("unused")
    data class Currency(
        @SerializedName("accountCcy")
        val code : String? = null,
        @SerializedName("accountCcyNameID")
        val nameId : String? = null,
        @SerializedName("accountCcyNameEN")
        val nameEn : String? = null
    ) {
        fun toEntity() = CurrencyEntity(
            code = this.code,
            nameId = this.nameId,
            nameEn = this.nameEn
        )
    }
}
