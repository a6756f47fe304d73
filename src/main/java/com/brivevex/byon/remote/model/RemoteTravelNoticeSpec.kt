/*
 * Converts a travel notice between its Gson wire form and TravelNoticeSpecEntity. toEntity wraps
 * each term in a MenuEntity, maps the holder type by enum constant name and hands each trip to
 * RemoteTrip.toEntity. fromEntity reverses these steps, and a null entity gives an object with
 * every field null.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.MenuEntity
import com.brivevex.byon.data.entity.TravelNoticeSpecEntity
import com.brivevex.byon.data.entity.TripEntity
import com.brivevex.byon.remote.model.enums.RemoteBankCardHolderType
import cardholder.CardHolderType
import com.google.gson.annotations.SerializedName

data class RemoteTravelNoticeSpec(
    val terms: List<String>? = null,
    val cardNumber: String? = null,
    val productName: String? = null,
    val productCode: String? = null,
    val cardHolderType: RemoteBankCardHolderType? = null,
    val trips: List<RemoteTrip>? = null,
    @SerializedName("onlineSessionId") val onlineSessionID: String? = null,
    val responseCodeOTP: String? = null,
    val email: String? = null,
) {
    fun toEntity(): TravelNoticeSpecEntity {
        return TravelNoticeSpecEntity(
            terms = terms?.map { MenuEntity(title = it) },
            cardNumber = cardNumber,
            productName = productName,
            productCode = productCode,
            // Missing or unknown holder types fall back to UNSPECIFIED
            cardHolderType = try {
                // valueOf matches by constant name, so it throws when a remote name has no
                // CardHolderType constant of the same name, or when the field is null and the
                // empty string is passed.
                CardHolderType.valueOf(cardHolderType?.name ?: "")
            } catch (_: Throwable) {
                CardHolderType.UNSPECIFIED
            },
            trips = trips?.map { it.toEntity() },
            onlineSessionID = onlineSessionID,
            responseCodeOTP = responseCodeOTP,
            email = email,
        )
    }

    companion object {
        fun fromEntity(entity: TravelNoticeSpecEntity?): RemoteTravelNoticeSpec {
            return RemoteTravelNoticeSpec(
                terms = entity?.terms?.map { it.title.orEmpty() },
                cardNumber = entity?.cardNumber,
                productName = entity?.productName,
                productCode = entity?.productCode,
                cardHolderType = entity?.cardHolderType?.let {
                    // Nothing is caught here: a holder type name with no RemoteBankCardHolderType
                    // counterpart makes fromEntity throw IllegalArgumentException.
                    RemoteBankCardHolderType.valueOf(it.name)
                },
                trips = entity?.trips?.map { RemoteTrip.fromEntity(it) },
                onlineSessionID = entity?.onlineSessionID,
                responseCodeOTP = entity?.responseCodeOTP,
                email = entity?.email,
            )
        }
    }
}
