package com.brivevex.byon.remote.model.enums

import com.google.gson.annotations.SerializedName as b_2

enum class RemoteHsmStatus(val value: String) {
    /**
     * The annotation reads "UNSPECIFIED" while the value is empty.
     */
    @b_2("UNSPECIFIED") UNSPECIFIED(""),
    @b_2("MIGRATED") MIGRATED("MIGRATED"),
    @b_2("OBSOLETE") OBSOLETE("OBSOLETE")
}
