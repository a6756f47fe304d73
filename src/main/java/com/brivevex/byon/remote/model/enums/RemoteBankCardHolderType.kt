package com.brivevex.byon.remote.model.enums

import com.google.gson.annotations.SerializedName as b_2

enum class RemoteBankCardHolderType(val value: String) {
    UNSPECIFIED(""),
    /**
     * Holder types are one-letter codes: "S" is supplementary and "P" is primary.
     */
    @b_2("S") SUPPLEMENTARY("S"),
    @b_2("P") PRIMARY("P"),
}
