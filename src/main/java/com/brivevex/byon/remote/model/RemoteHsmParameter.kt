/*
 * Holds three string parameters and converts them to and from HsmParameterEntity without changing
 * any value.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.HsmParameterEntity
import com.google.gson.annotations.SerializedName

data class RemoteHsmParameter(
    @SerializedName("id")
    val randomId : String? = null,
    val randomNumber : String? = null,
    @SerializedName("xstring")
    val xString : String? = null
) {
    fun toEntity(): HsmParameterEntity {
        return HsmParameterEntity(
            randomId = randomId,
            randomNumber = randomNumber,
            xString = xString
        )
    }

    companion object {
        /**
         * A null source produces an instance with every field null.
         */
        fun fromEntity(source: HsmParameterEntity?): RemoteHsmParameter {
            return RemoteHsmParameter(
                randomId = source?.randomId,
                randomNumber = source?.randomNumber,
                xString = source?.xString
            )
        }
    }
}
