/*
 * Holds the card activation fields (expiry date, CVV, PAN, online session, terms identifier, OTP
 * and a multiple-activation flag) and copies them one to one to and from CardActivationSpecEntity.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.CardActivationSpecEntity
import json.JsonFieldName

/**
 * Two properties take their JSON keys from JsonFieldName: tncIdentifier is "tacId" and otp is
 * "responseCodeOTP", so renaming these properties leaves the keys unchanged.
 */
data class RemoteCardActivationSpec(

    val expiredDate: String? = null,

    val cvv: String? = null,

    val pan: String? = null,

    val onlineSessionId: String? = null,

    @field:JsonFieldName("tacId") val tncIdentifier: String? = null,

    @field:JsonFieldName("responseCodeOTP") val otp: String? = null,

    val isMultipleActivation: Boolean? = null
) {

    /**
     * tncIdentifier goes to the entity's tacIdentifiers; no field is checked or transformed.
     */
    fun toEntity(): CardActivationSpecEntity {
        return CardActivationSpecEntity(
            expiredDate = expiredDate,
            cvv = cvv,
            pan = pan,
            onlineSessionId = onlineSessionId,
            tacIdentifiers = tncIdentifier,
            otp = otp,
            isMultipleActivation = isMultipleActivation
        )
    }

    companion object {

        /**
         * A null entity gives an instance with every field null.
         */
        fun fromEntity(entity: CardActivationSpecEntity?): RemoteCardActivationSpec {
            return RemoteCardActivationSpec(
                expiredDate = entity?.expiredDate,
                cvv = entity?.cvv,
                pan = entity?.pan,
                onlineSessionId = entity?.onlineSessionId,
                tncIdentifier = entity?.tacIdentifiers,
                otp = entity?.otp,
                isMultipleActivation = entity?.isMultipleActivation
            )
        }
    }
}
