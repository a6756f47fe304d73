package com.brivevex.byon.remote.model.enums

import com.google.gson.annotations.SerializedName as b_2

enum class RemoteNpwpJourneyCode(val code: String) {
    UNSPECIFIED(""),
    @b_2("NTI") NTI("NTI"),
    @b_2("NYALA_BUSINESS") NYALA_BUSINESS("NYALA_BUSINESS"),
    /**
     * From here on, the annotation string differs from the code, e.g. "GIRO_CONVENT" against
     * "GIRO".
     */
    @b_2("GIRO_CONVENT") GIRO("GIRO"),
    @b_2("SHARIAH_FUNDING") GIRO_SHARIAH("GIRO_SHARIAH"),
    @b_2("CIF_MAINTENANCE") PROFILE("PROFILE"),
}
