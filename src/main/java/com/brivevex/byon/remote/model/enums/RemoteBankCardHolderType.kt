/*
 * Maps the one-letter holder codes S and P in JSON to holder types, and value repeats each code.
 */
package com.brivevex.byon.remote.model.enums

import com.google.gson.annotations.SerializedName

enum class RemoteBankCardHolderType(val value: String) {
    UNSPECIFIED(""),
    @SerializedName("S") SUPPLEMENTARY("S"),
    @SerializedName("P") PRIMARY("P"),
}
