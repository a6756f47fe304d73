/*
 * Mirrors HsmEncryptionResultEntity field for field, so a network result can become an entity and
 * be rebuilt from one, with the three strings passed through unchanged.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.HsmEncryptionResultEntity

data class RemoteHsmEncryptionResult(
    val cString : String? = null,
    val pString : String? = null,
    val randomId : String? = null
) {
    fun toEntity(): HsmEncryptionResultEntity {
        return HsmEncryptionResultEntity(
            cString = cString,
            pString = pString,
            randomId = randomId
        )
    }

    companion object {
        /**
         * A null source gives an instance with all three fields null.
         */
        fun fromEntity(source: HsmEncryptionResultEntity?): RemoteHsmEncryptionResult {
            return RemoteHsmEncryptionResult(
                cString = source?.cString,
                pString = source?.pString,
                randomId = source?.randomId
            )
        }
    }
}
