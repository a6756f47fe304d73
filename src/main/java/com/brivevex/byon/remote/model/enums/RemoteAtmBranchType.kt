/*
 * Decodes the numeric-string branch or ATM flag in JSON into enum constants.
 */
package com.brivevex.byon.remote.model.enums

import com.google.gson.annotations.SerializedName

enum class RemoteAtmBranchType(val value: String) {
    /**
     * An empty string in JSON maps explicitly to UNSPECIFIED.
     */
    @SerializedName("") UNSPECIFIED(""),

    @SerializedName("0") BRANCH("0"),
    @SerializedName("1") ATM("1")
}
