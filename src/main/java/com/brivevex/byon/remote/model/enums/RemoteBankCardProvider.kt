package com.brivevex.byon.remote.model.enums

import com.google.gson.annotations.SerializedName as b_2

enum class RemoteBankCardProvider(val value: String) {
    /**
     * UNSPECIFIED has an empty value and, unlike the rest, no annotation.
     */
    UNSPECIFIED(""),
    @b_2("VISA") VISA("VISA"),
    @b_2("MASTERCARD") MASTERCARD("MASTERCARD"),
    @b_2("GPN") GPN("GPN"),
}
