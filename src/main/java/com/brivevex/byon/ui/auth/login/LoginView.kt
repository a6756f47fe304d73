package com.brivevex.byon.ui.auth.login

import androidx.activity.result.ActivityResult
import com.brivevex.byon.core.model.local.auth.UserData
import common.BindedStatus
import loginflow.LoginPasswordType
import registration.RegistrationType
import utils.BiometricHelper.BiometricMode

/**
 * The login flow's host (LoginActivity): each step of login, registration and password or
 * user-id recovery is a fragment that hands on to the next through these calls.
 */
interface LoginView {

    /** Starts the flow at the step the login's arguments ask for. */
    fun routeLogin()

    fun openUserNameInput(userName: String?)

    fun openLoginScreen(bindedStatus: BindedStatus, loginPasswordType: LoginPasswordType, userName: String)

    /** After a successful login: confirm access, cooling period or home. */
    fun routeAfterAuth()

    fun goToHome()

    fun onForgotPassword(userName: String)

    fun openForgotUserId()

    fun openUserIdFaq()

    fun openUserRegistration(userName: String)

    fun openRegistrationDebit(
        registrationType: RegistrationType,
        fullName: String,
        cif: String,
        cardNumber: String,
        phoneNumber: String,
        dob: String,
        email: String,
        requestId: String,
        modulus: String,
        exponent: String,
        userName: String,
    )

    fun openCreditCardRegistration(
        cif: String,
        ccNumber: String,
        fullName: String,
        email: String,
        requestId: String,
        phoneNumber: String,
        uniqueIdentifier: String,
    )

    fun openOtpVerification(cif: String, userName: String, maskedIdentifier: String)

    fun openInputPasswordFlow(cif: String, userName: String, registrationType: RegistrationType?, inputtedPassword: String)

    fun openPasswordResetResult(newPassword: String, userName: String)

    fun openVerification(userData: UserData, close: Boolean, callback: ((ActivityResult) -> Unit)?)

    fun openCoolingPeriod(remainingSeconds: Int)

    fun openCreatePin(close: Boolean)

    fun openBiometricTnc()

    fun showBiometricRegistration()

    fun showBiometricSetupError(biometricMode: BiometricMode)
}
