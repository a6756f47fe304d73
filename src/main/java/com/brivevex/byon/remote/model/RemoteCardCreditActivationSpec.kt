package com.brivevex.byon.remote.model

import cardholder.CardHolderType
import com.brivevex.byon.data.entity.BankCardHolderEntity
import com.brivevex.byon.data.entity.CardActivationSpecEntity
import com.brivevex.byon.remote.model.enums.RemoteBankCardHolderType
import json.JsonFieldName

/**
 * Every field defaults to null, so any of them may be absent; JsonFieldName sets the wire name
 * where it differs from the property.
 */
class RemoteCardCreditActivationSpec(
    val cardExpiryDate: String? = null,
    val customerExpiryDate: String? = null,
    val cvv: String? = null,
    @JsonFieldName("cardNumber")
    val pan: String? = null,
    val onlineSessionId: String? = null,
    @JsonFieldName("tncCode")
    val tnc: String? = null,
    @JsonFieldName("responseCodeOTP")
    val otp: String? = null,
    val isMultipleActivation: Boolean? = null,
    val isSignatureDigital: Boolean? = null,
    val lastBlockedCode: String? = null,
    val activationCategory: RemoteDescription? = null,
    val customerNumber: String? = null,
    @JsonFieldName("ccHolderType")
    val cardHolderType: RemoteBankCardHolderType? = null
) {

    companion object {
        /**
         * Arguments are positional and follow the constructor order: expiredDate feeds
         * cardExpiryDate and tacIdentifiers feeds tnc. A null entity or absent holder category
         * yields a null holder type; a holder category whose name matches no
         * RemoteBankCardHolderType constant makes valueOf throw.
         */
        fun fromEntity(entity: CardActivationSpecEntity?) = RemoteCardCreditActivationSpec(
            entity?.expiredDate,
            entity?.customerExpiryDate,
            entity?.cvv,
            entity?.pan,
            entity?.onlineSessionId,
            entity?.tacIdentifiers,
            entity?.otp,
            entity?.isMultipleActivation,
            entity?.isSignatureDigital,
            entity?.lastBlockedCode,
            RemoteDescription.fromEntity(entity?.activationCategory),
            entity?.customerNumber,
            entity?.cardHolderType?.category?.name?.let {
                RemoteBankCardHolderType.valueOf(it)
            }
        )
    }

    fun toEntity() = CardActivationSpecEntity(
        cardExpiryDate,
        customerExpiryDate,
        cvv,
        pan,
        onlineSessionId,
        tnc,
        otp,
        isMultipleActivation,
        isSignatureDigital,
        lastBlockedCode,
        activationCategory?.toEntity(),
        customerNumber,
        BankCardHolderEntity(
            // Missing or unknown holder types fall back to UNSPECIFIED
            category = runCatching {
                // Matching is by constant name, so both holder-type enums must use the same
                // spelling.
                CardHolderType.valueOf(cardHolderType?.name ?: "")
            }.getOrDefault(CardHolderType.UNSPECIFIED)
        )
    )

}
