/*
 * Gson fills code and name from the JSON keys currencyCode and currencyName, and tenor from its
 * own key; both conversions to and from TimeDepositCurrencyEntity copy values unchanged, and a
 * null entity gives all-null fields.
 */
package com.brivevex.byon.remote.model

import com.google.gson.annotations.SerializedName

import com.brivevex.byon.data.entity.TimeDepositCurrencyEntity

data class RemoteTimeDepositCurrency(
    @SerializedName("currencyCode")
    val code: String? = null,
    @SerializedName("currencyName")
    val name: String? = null,
    val tenor: String? = null) {
    fun toEntity() = TimeDepositCurrencyEntity(
        code = code,
        name = name,
        tenor = tenor)

    companion object {
        fun fromEntity(entity: TimeDepositCurrencyEntity?) = RemoteTimeDepositCurrency(
            code = entity?.code,
            name = entity?.name,
            tenor = entity?.tenor
        )
    }
}
