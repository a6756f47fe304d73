/*
 * Maps journey codes in JSON to enum constants, and for three entries the wire name differs from
 * the stored code.
 */
package com.brivevex.byon.remote.model.enums

import com.google.gson.annotations.SerializedName

enum class RemoteNpwpJourneyCode(val code: String) {
    UNSPECIFIED(""),
    @SerializedName("NTI") NTI("NTI"),
    @SerializedName("NYALA_BUSINESS") NYALA_BUSINESS("NYALA_BUSINESS"),
    /**
     * Incoming GIRO_CONVENT, SHARIAH_FUNDING and CIF_MAINTENANCE become GIRO, GIRO_SHARIAH and
     * PROFILE, so code does not echo the JSON value for these.
     */
    @SerializedName("GIRO_CONVENT") GIRO("GIRO"),
    @SerializedName("SHARIAH_FUNDING") GIRO_SHARIAH("GIRO_SHARIAH"),
    @SerializedName("CIF_MAINTENANCE") PROFILE("PROFILE"),
}
