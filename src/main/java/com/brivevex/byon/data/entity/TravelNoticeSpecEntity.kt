package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.Menu
import com.brivevex.byon.domain.model.TravelNoticeSpec
import com.brivevex.byon.domain.model.Trip
import mapper.EntityMapper
import cardholder.CardHolderType

/**
 * Entity of data layer for [TravelNoticeSpec] model
 *
 * @param terms List of [MenuEntity] of terms of travel notice
 * @param cardNumber Card number of the card
 * @param productName Product name of the card
 * @param productCode Product code of the card
 * @param cardHolderType Card holder type of the card
 * @param trips The list of [TripEntity] of the travel notice
 * @param onlineSessionID Online session id
 * @param responseCodeOTP Response code OTP
 * @param email Email
 */
data class TravelNoticeSpecEntity(
    val terms: List<MenuEntity>? = null,
    val cardNumber: String? = null,
    val productName: String? = null,
    val productCode: String? = null,
    val cardHolderType: CardHolderType? = null,
    val trips: List<TripEntity>? = null,
    val onlineSessionID: String? = null,
    val responseCodeOTP: String? = null,
    val email: String? = null
) : EntityMapper<TravelNoticeSpec> {
    /**
     * Null fields map to defaults so the model holds no nulls: lists become empty, strings empty,
     * and a missing card holder type becomes UNSPECIFIED. Terms and trips keep their order.
     */
    override fun toModel(): TravelNoticeSpec {
        return TravelNoticeSpec(
            terms = terms?.map { it.toModel() } ?: listOf(),
            cardNumber = cardNumber.orEmpty(),
            productName = productName.orEmpty(),
            productCode = productCode.orEmpty(),
            cardHolderType = cardHolderType ?: CardHolderType.UNSPECIFIED,
            trips = trips?.map { it.toModel() } ?: listOf(),
            onlineSessionID = onlineSessionID.orEmpty(),
            responseCodeOTP = responseCodeOTP.orEmpty(),
            email = email.orEmpty()
        )
    }

    companion object {
        /**
         * Copies every field back unchanged, so a round trip turns null into an empty list, an
         * empty string or UNSPECIFIED, and cardHolderType is then set rather than null.
         */
        fun fromModel(model: TravelNoticeSpec): TravelNoticeSpecEntity {
            return TravelNoticeSpecEntity(
                terms = model.terms.map { menu: Menu -> MenuEntity.fromModel(menu) },
                cardNumber = model.cardNumber,
                productName = model.productName,
                productCode = model.productCode,
                cardHolderType = model.cardHolderType,
                trips = model.trips.map { trip: Trip -> TripEntity.fromModel(trip) },
                onlineSessionID = model.onlineSessionID,
                responseCodeOTP = model.responseCodeOTP,
                email = model.email
            )
        }
    }
}
