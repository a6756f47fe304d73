package com.brivevex.byon.remote.model.enums

import com.google.gson.annotations.SerializedName as b_2

enum class RemoteAssetType(val code: String) {
    /**
     * UNSPECIFIED is the only constant without an annotation. Its code is empty.
     */
    UNSPECIFIED(""),
    @b_2("MF") MUTUAL_FUND("MF"),
    @b_2("SBN") SBN_RETAIL("SBN"),
    @b_2("BONDS") BONDS("BONDS"),
    @b_2("BANCA") BANCASSURANCE("BANCA"),
    @b_2("GOLD") GOLDSAVINGS("GOLD"),
    @b_2("PTOS") PTOS("PTOS"),
    @b_2("CASA") CASA("CASA"),
    @b_2("TD") TIME_DEPOSIT("TD"),
    @b_2("TAKA") TAKA("TAKA"),
    @b_2("TANDA") TANDA("TANDA"),
    @b_2("GIRO") GIRO("GIRO"),
    @b_2("TD_LOAN_LEARN") TIME_DEPOSIT_LOAN_LEARN("TD_LOAN_LEARN"),
}
