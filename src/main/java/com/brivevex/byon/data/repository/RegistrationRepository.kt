package com.brivevex.byon.data.repository

import com.brivevex.byon.data.entity.RegisterInternetBankingSpecEntity
import com.brivevex.byon.remote.api.ApiClient
import com.brivevex.byon.remote.model.requests.user.RequestReCreatePassword
import com.brivevex.byon.remote.model.requests.user.RequestValidateDebitCard
import com.brivevex.byon.remote.model.requests.user.RequestVerifyDebitCardPin
import com.brivevex.byon.remote.model.responses.user.ResponseRegisterUser
import com.brivevex.byon.remote.model.responses.user.ResponseValidateDebitCard
import com.brivevex.byon.remote.model.responses.user.ResponseVerifyDebitCardPin
import verification.VerificationRecipient

/**
 * Registering an existing customer for mobile banking, and recovering a user id or password:
 * the customer proves who they are with their card (number, phone, birth date, then its PIN) and
 * the SMS code, then sets their credentials.
 */
class RegistrationRepository(private val api: ApiClient, private val auth: AuthRepository) {

    fun validateCard(spec: RegisterInternetBankingSpecEntity): ResponseValidateDebitCard.RegisterInternetBanking =
        api.post<ResponseValidateDebitCard>("/user/card/validate", RequestValidateDebitCard.fromEntity(spec))
            .registerInternetBanking ?: ResponseValidateDebitCard.RegisterInternetBanking()

    /** The card's PIN goes in [spec] already encrypted with the key the validation gave. */
    fun verifyCardPin(spec: RegisterInternetBankingSpecEntity): String =
        api.post<ResponseVerifyDebitCardPin>("/user/card/pin", RequestVerifyDebitCardPin.fromEntity(spec))
            .registerInternetBanking?.uniqueIdentifier.orEmpty()

    /** A credit card's check: its expiry date (MMYY) as the bank holds it. */
    fun verifyCardExpiry(cif: String, cardNumber: String, expiry: String) {
        api.post<ResponseRegisterUser>("/user/card/expiry", ExpiryRequest(cif, cardNumber, expiry))
    }

    /** Sends the SMS code to the phone of the customer [cif]; answers the masked number. */
    fun requestOtp(cif: String, userName: String): String =
        api.post<ResponseRegisterUser>("/user/otp", OtpRequest(cif, userName, null)).masked.orEmpty()

    fun verifyOtp(cif: String, userName: String, code: String) {
        api.post<ResponseRegisterUser>("/user/otp/verify", OtpRequest(cif, userName, code))
    }

    /**
     * The verified customer's new password (inside an RSA data block) for [userName]: a new user
     * is registered under that user id, an existing one gets the password replaced.
     */
    fun createPassword(cif: String, userName: String, password: String) {
        api.post<ResponseRegisterUser>(
            "/user/password",
            RequestReCreatePassword(VerificationRecipient(cif), VerificationRecipient(userName), auth.dataBlock(password))
        )
    }

    private class ExpiryRequest(val cif: String, val cardNumber: String, val expiry: String)

    private class OtpRequest(val cif: String, val userName: String, val code: String?)
}
