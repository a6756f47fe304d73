/*
 * Maps card network names in JSON to enum constants; each value equals its serialized name, and
 * UNSPECIFIED is matched only by its constant name.
 */
package com.brivevex.byon.remote.model.enums

import com.google.gson.annotations.SerializedName

enum class RemoteBankCardProvider(val value: String) {
    UNSPECIFIED(""),
    @SerializedName("VISA") VISA("VISA"),
    @SerializedName("MASTERCARD") MASTERCARD("MASTERCARD"),
    @SerializedName("GPN") GPN("GPN"),
}
