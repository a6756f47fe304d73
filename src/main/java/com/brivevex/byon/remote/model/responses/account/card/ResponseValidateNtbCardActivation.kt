/*
 * Holds a card activation validation response and turns it into a CardActivationSpecEntity,
 * copying pan, expiry date, TAC code and session id across and wrapping the activation type string
 * in its own spec entity.
 */
package com.brivevex.byon.remote.model.responses.account.card

import com.brivevex.byon.data.entity.CardActivationSpecEntity
import com.brivevex.byon.data.entity.CardActivationTypeSpecEntity
import com.google.gson.annotations.SerializedName

@Suppress("unused")
data class ResponseValidateNtbCardActivation(
    val pan : String? = null,
    @SerializedName("cardExpiredDate")
    val cardExpiryDate : String? = null,
    val tacCode : String? = null,
    val onlineSessionId : String? = null,
    val cardActivationType : String? = null
) {
    fun toEntity() = CardActivationSpecEntity(
        pan = this.pan,
        expiredDate = this.cardExpiryDate,
        tacCode = this.tacCode,
        onlineSessionId = this.onlineSessionId,
        cardActivationTypeSpec = CardActivationTypeSpecEntity(
            code = this.cardActivationType
        )
    )
}
