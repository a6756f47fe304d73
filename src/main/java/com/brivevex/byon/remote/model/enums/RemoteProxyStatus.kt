package com.brivevex.byon.remote.model.enums

import com.google.gson.annotations.SerializedName as b_2

enum class RemoteProxyStatus(val value: String) {
    /**
     * NONE, not UNSPECIFIED, is the constant without an annotation, and its value is "NONE".
     */
    NONE("NONE"),
    @b_2("ACTV") ACTIVE("ACTV"),
    @b_2("SUSB") SUSPEND_BY_BANK("SUSB"),
    @b_2("SUSP") SUSPEND_BY_USER("SUSP"),
    @b_2("UNREGISTER") UNREGISTERED("UNREGISTER"),
}
