/*
 * Maps HSM status strings in JSON; UNSPECIFIED is matched by the text UNSPECIFIED, yet its value
 * is empty.
 */
package com.brivevex.byon.remote.model.enums

import com.google.gson.annotations.SerializedName

enum class RemoteHsmStatus(val value: String) {
    @SerializedName("UNSPECIFIED") UNSPECIFIED(""),
    @SerializedName("MIGRATED") MIGRATED("MIGRATED"),
    @SerializedName("OBSOLETE") OBSOLETE("OBSOLETE")
}
