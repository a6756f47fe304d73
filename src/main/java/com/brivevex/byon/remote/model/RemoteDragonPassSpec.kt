/*
 * Converts a dragon-pass payload between its remote form and DragonPassSpecEntity in both
 * directions, copying plain fields as they are and mapping benefit lists element by element
 * through RemoteOption. The two card holder enums are matched by constant name, so each direction
 * keeps only values whose names exist in both enums.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.DragonPassSpecEntity
import com.brivevex.byon.remote.model.enums.RemoteBankCardHolderType
import json.JsonFieldName
import cardholder.CardHolderType

/**
 * Three properties carry JsonFieldName annotations: benefits with details, benefitTitle with title
 * and otp with responseCodeOTP.
 */
data class RemoteDragonPassSpec(
    val info: String? = null,
    @JsonFieldName("details")
    val benefits: List<RemoteOption>? = null,
    val cardNumber: String? = null,
    val productCode: String? = null,
    val cardHolderType: RemoteBankCardHolderType? = null,
    @JsonFieldName("title")
    val benefitTitle: String? = null,
    val onlineSessionId: String? = null,
    @JsonFieldName("responseCodeOTP")
    val otp: String? = null
) {
    /**
     * A null or unmatched card holder type name makes valueOf fail inside runCatching, so the
     * entity gets UNSPECIFIED rather than null. A null benefit list stays null instead of becoming
     * empty.
     */
    fun toEntity(): DragonPassSpecEntity {
        return DragonPassSpecEntity(
            info = info,
            benefits = benefits?.map { it.toEntity() },
            cardNumber = cardNumber,
            productCode = productCode,
            cardHolderType = runCatching { CardHolderType.valueOf(cardHolderType?.name.orEmpty()) }.getOrDefault(CardHolderType.UNSPECIFIED),
            benefitTitle = benefitTitle,
            onlineSessionId = onlineSessionId,
            otp = otp
        )
    }

    companion object {
        /**
         * Matches the enum by name as well; a missing or unmatched type name becomes a null
         * card holder type.
         */
        fun fromEntity(entity: DragonPassSpecEntity?): RemoteDragonPassSpec {
            // A null entity yields an instance with every property null, including benefits.
            return RemoteDragonPassSpec(
                info = entity?.info,
                benefits = entity?.benefits?.map { RemoteOption.fromEntity(it) },
                cardNumber = entity?.cardNumber,
                productCode = entity?.productCode,
                cardHolderType = runCatching { RemoteBankCardHolderType.valueOf(entity?.cardHolderType?.name.orEmpty()) }.getOrNull(),
                benefitTitle = entity?.benefitTitle,
                onlineSessionId = entity?.onlineSessionId,
                otp = entity?.otp
            )
        }
    }
}
