/*
 * Maps short proxy status codes in JSON to enum constants.
 */
package com.brivevex.byon.remote.model.enums

import com.google.gson.annotations.SerializedName

enum class RemoteProxyStatus(val value: String) {
    /**
     * NONE has no SerializedName, so Gson matches it by the constant name, which equals its value.
     */
    NONE("NONE"),
    @SerializedName("ACTV") ACTIVE("ACTV"),
    @SerializedName("SUSB") SUSPEND_BY_BANK("SUSB"),
    @SerializedName("SUSP") SUSPEND_BY_USER("SUSP"),
    @SerializedName("UNREGISTER") UNREGISTERED("UNREGISTER"),
}
