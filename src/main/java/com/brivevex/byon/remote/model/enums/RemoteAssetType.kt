/*
 * Maps asset-type codes in JSON to enum constants through SerializedName, and code repeats the
 * same string.
 */
package com.brivevex.byon.remote.model.enums

import com.google.gson.annotations.SerializedName

enum class RemoteAssetType(val code: String) {
    /**
     * UNSPECIFIED has no SerializedName, so Gson matches it only by its constant name; an unknown
     * code becomes null, not this constant.
     */
    UNSPECIFIED(""),
    @SerializedName("MF") MUTUAL_FUND("MF"),
    @SerializedName("SBN") SBN_RETAIL("SBN"),
    @SerializedName("BONDS") BONDS("BONDS"),
    @SerializedName("BANCA") BANCASSURANCE("BANCA"),
    @SerializedName("GOLD") GOLDSAVINGS("GOLD"),
    @SerializedName("PTOS") PTOS("PTOS"),
    @SerializedName("CASA") CASA("CASA"),
    @SerializedName("TD") TIME_DEPOSIT("TD"),
    @SerializedName("TAKA") TAKA("TAKA"),
    @SerializedName("TANDA") TANDA("TANDA"),
    @SerializedName("GIRO") GIRO("GIRO"),
    @SerializedName("TD_LOAN_LEARN") TIME_DEPOSIT_LOAN_LEARN("TD_LOAN_LEARN"),
}
