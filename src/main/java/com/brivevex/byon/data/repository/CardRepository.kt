package com.brivevex.byon.data.repository

import com.brivevex.byon.data.entity.CardLimitIncreaseSpecEntity
import com.brivevex.byon.domain.model.CardAmountValues
import com.brivevex.byon.domain.model.CardLimitIncreaseSpec
import com.brivevex.byon.domain.model.CardLimitIncreaseValues
import com.brivevex.byon.domain.model.DragonPassSpec
import com.brivevex.byon.remote.model.RemoteCardAmountValues
import com.brivevex.byon.remote.model.RemoteTravelNoticeSpec
import com.brivevex.byon.remote.model.RemoteTrip
import com.brivevex.byon.domain.model.Trip
import com.brivevex.byon.remote.model.RemoteCardLimitIncreaseSpec
import com.brivevex.byon.remote.api.ApiClient
import com.brivevex.byon.remote.model.RemoteCardLimitIncreaseValues
import com.brivevex.byon.remote.model.RemoteDragonPassSpec
import com.brivevex.byon.data.entity.OdcChangeLimitSpecEntity
import com.brivevex.byon.domain.model.BankCard
import com.brivevex.byon.domain.model.OdcChangeLimitSpec
import com.brivevex.byon.remote.model.RemoteBankVirtualDebitCard
import com.brivevex.byon.remote.model.requests.card.odc.RequestAckChangeLimitOdc
import com.brivevex.byon.remote.model.requests.card.odc.RequestValidateChangeLimitOdc
import com.brivevex.byon.remote.model.responses.card.odc.ResponseValidateChangeLimitOdc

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

    /** What the credit card [pan]'s limit may be raised for and how long, with the bank's notes. */
    fun creditCardLimitValues(pan: String): CardLimitIncreaseValues =
        api.post<RemoteCardLimitIncreaseValues>("/card/credit/limit/values", CardRequest(pan)).toEntity().toModel()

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

    /** The online debit card [pan] as the bank holds it now: its status, expiry (months left, the renewal window) and limits. */
    fun onlineDebitCard(pan: String): BankCard =
        api.post<RemoteBankVirtualDebitCard>("/card/odc/detail", CardRequest(pan)).toEntity().toModel()

    /** Blocks ([block]) or unblocks the online debit card [pan]; answers the card as it is now. */
    fun blockOnlineDebitCard(pan: String, block: Boolean): BankCard =
        api.post<RemoteBankVirtualDebitCard>("/card/odc/block", Block(pan, block)).toEntity().toModel()

    /** Renews the online debit card [pan] for another active period, authorised by the transaction PIN's [otp]; answers the bank's message. */
    fun renewOnlineDebitCard(pan: String, otp: String, onlineSessionId: String): String =
        api.post<Message>("/card/odc/renew", Renewal(pan, onlineSessionId, otp)).message

    /** Deletes the online debit card [pan], authorised by the transaction PIN's [otp]; answers the bank's message. */
    fun deleteOnlineDebitCard(pan: String, otp: String): String =
        api.post<Message>("/card/odc/delete", Deletion(pan, otp)).message

    /** Checks the online debit card's new limits of [spec] against the bank's terms; answers [spec] with the session the change goes on in. */
    fun validateOnlineDebitCardLimit(spec: OdcChangeLimitSpec): OdcChangeLimitSpec {
        val request = RequestValidateChangeLimitOdc.fromEntity(OdcChangeLimitSpecEntity.fromModel(spec))
        return spec.copy(onlineSessionId = api.post<ResponseValidateChangeLimitOdc>("/card/odc/limit/validate", request).onlineSessionId.orEmpty())
    }

    /** Sets the online debit card's limits of [spec], its session and the transaction PIN's one-time code given; answers the card. */
    fun changeOnlineDebitCardLimit(spec: OdcChangeLimitSpec): BankCard =
        api.post<RemoteBankVirtualDebitCard>("/card/odc/limit/change", RequestAckChangeLimitOdc.fromEntity(OdcChangeLimitSpecEntity.fromModel(spec)))
            .toEntity().toModel()

    private class Block(val pan: String, val block: Boolean)

    private class Renewal(val pan: String, val onlineSessionId: String, val responseCodeOTP: String)

    private class Deletion(val pan: String, val responseCodeOTP: String)

    private class Countries(val countries: List<String> = emptyList())

    private class MaskedPhone(val masked: String = "")

    private class DragonPassRegistration(val pan: String, val productCode: String, val responseCodeOTP: String)

    private class PinChange(val pan: String, val pin: String, val responseCodeOTP: String)

    private class CardRequest(val pan: String)

    private class Message(val message: String = "")
}
