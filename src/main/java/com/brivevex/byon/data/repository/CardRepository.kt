package com.brivevex.byon.data.repository

import com.brivevex.byon.data.entity.CardLimitIncreaseSpecEntity
import com.brivevex.byon.domain.model.CardAmountValues
import com.brivevex.byon.domain.model.CardLimitIncreaseSpec
import com.brivevex.byon.domain.model.DragonPassSpec
import com.brivevex.byon.remote.model.RemoteCardAmountValues
import com.brivevex.byon.remote.model.RemoteTravelNoticeSpec
import com.brivevex.byon.remote.model.RemoteTrip
import com.brivevex.byon.domain.model.Trip
import com.brivevex.byon.remote.model.RemoteCardLimitIncreaseSpec
import com.brivevex.byon.remote.api.ApiClient
import com.brivevex.byon.remote.model.RemoteDragonPassSpec

/**
 * The card management's screens of one card the customer holds: a credit card's PIN, its DragonPass
 * airport lounge benefit, its limit and travel notices, and the online debit card's own services.
 */
class CardRepository(private val api: ApiClient) {

    /** Sets the PIN of the credit card [pan] to [pin], authorised by the transaction PIN's [otp]; answers the bank's message. */
    fun changeCreditCardPin(pan: String, pin: String, otp: String): String =
        api.post<Message>("/card/credit/pin/change", PinChange(pan, pin, otp)).message

    /** The DragonPass benefit of the credit card [pan]: its benefits, its notice, and the card's holder type. */
    fun dragonPass(pan: String): DragonPassSpec =
        api.post<RemoteDragonPassSpec>("/card/credit/dragonpass", CardRequest(pan)).toEntity().toModel()

    /** Sends a verification code to the customer's phone; answers the phone number, masked. */
    fun sendOtp(): String = api.post<MaskedPhone>("/user/otp", null).masked

    /** Registers the spec's credit card for DragonPass with the verification code in the spec; answers the bank's message. */
    fun registerDragonPass(spec: DragonPassSpec): String =
        api.post<Message>("/card/credit/dragonpass/register", DragonPassRegistration(spec.cardNumber, spec.productCode, spec.otp)).message

    /** The least and most the credit card [pan]'s limit may be raised to for a purpose and a duration, and its step. */
    fun creditCardLimitAmounts(pan: String, purposeCode: String, durationCode: String): CardAmountValues =
        api.post<RemoteCardAmountValues>(
            "/card/credit/limit/amounts",
            RemoteCardLimitIncreaseSpec(physicalCredential = pan, purposeCode = purposeCode, durationCode = durationCode)
        ).toEntity().toModel()

    /** Asks the bank to raise the credit card's limit as the spec says; answers the bank's message. */
    fun increaseCreditCardLimit(spec: CardLimitIncreaseSpec): String =
        api.post<Message>("/card/credit/limit/increase", RemoteCardLimitIncreaseSpec.fromEntity(CardLimitIncreaseSpecEntity.fromModel(spec))).message

    /** The countries a travel notice may name. */
    fun travelCountries(): List<String> = api.post<Countries>("/card/credit/travel/countries", null).countries

    /** Tells the bank the credit card [pan] travels on [trips]. */
    fun sendTravelNotice(pan: String, trips: List<Trip>): String =
        api.post<Message>("/card/credit/travel/notice", RemoteTravelNoticeSpec(cardNumber = pan, trips = trips.map {
            RemoteTrip(it.countryDestination, it.departureDateInIso, it.returnDateInIso)
        })).message

    private class Countries(val countries: List<String> = emptyList())

    private class MaskedPhone(val masked: String = "")

    private class DragonPassRegistration(val pan: String, val productCode: String, val responseCodeOTP: String)

    private class PinChange(val pan: String, val pin: String, val responseCodeOTP: String)

    private class CardRequest(val pan: String)

    private class Message(val message: String = "")
}
