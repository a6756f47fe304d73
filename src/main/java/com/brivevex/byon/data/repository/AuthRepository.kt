package com.brivevex.byon.data.repository

import android.content.Context
import android.os.Build
import android.util.Base64
import com.brivevex.byon.data.entity.CredentialSpecEntity
import com.brivevex.byon.data.entity.DeviceProfileEntity
import com.brivevex.byon.data.session.SessionStore
import com.brivevex.byon.domain.model.Initialize
import com.brivevex.byon.domain.model.Login
import com.brivevex.byon.domain.model.PreLoginContents
import com.brivevex.byon.remote.api.ApiClient
import com.brivevex.byon.remote.model.RemoteInitialize
import com.brivevex.byon.remote.model.RemotePreLoginContents
import com.brivevex.byon.remote.model.requests.user.RequestDeviceProfile
import com.brivevex.byon.remote.model.requests.user.RequestLogin
import com.brivevex.byon.remote.model.responses.user.ResponseLogin
import com.brivevex.byon.remote.model.responses.user.ResponseRsaEncryptionParam
import com.scottyab.rootbeer.RootBeer
import config.AppConfig
import java.math.BigInteger
import java.security.KeyFactory
import java.security.spec.RSAPublicKeySpec
import javax.crypto.Cipher

/**
 * Start-up and login against the bank's API: the app's configuration, the pre-login contents,
 * and the password login that binds this device.
 */
class AuthRepository(
    private val context: Context,
    private val api: ApiClient,
    private val session: SessionStore
) {

    fun initialize(): Initialize =
        api.post<RemoteInitialize>("/initialize", RequestDeviceProfile.fromEntity(deviceProfile())).toEntity().toModel()

    fun preLoginContents(): PreLoginContents =
        api.post<RemotePreLoginContents>("/prelogin/contents", null).toEntity().toModel()

    /**
     * The password leaves the app only inside the data block: RSA (PKCS#1) under the public key
     * the server hands out for this login.
     */
    fun login(userName: String, password: String): Login {
        val key = api.post<ResponseRsaEncryptionParam>("/user/rsa", null)
        val spec = CredentialSpecEntity(
            dataBlock = encrypt(key.modulus.orEmpty(), key.exponent.orEmpty(), password),
            bindedDevice = deviceProfile(),
            userName = userName
        )
        val login = api.post<ResponseLogin>("/user/login", RequestLogin.fromEntity(spec)).toEntity().toModel()
        session.bind(userName)
        return login
    }

    /**
     * Checks the logged-in user's transaction PIN (inside an RSA data block, as the password);
     * the server answers with a one-time code that authorises the next transaction.
     */
    fun verifyPin(pin: String): String =
        api.post<PinResult>("/user/pin/verify", PinRequest(AppConfig.user.userName, dataBlock(pin))).otp.orEmpty()

    /**
     * The internet-banking token: the response code to the [challenge] the bank's site shows (typed,
     * or read from its QR code), signed by the server once the PIN is right; null when the bank
     * issued no such challenge.
     */
    fun challengeResponse(pin: String, challenge: String): String? =
        api.post<ChallengeResult>("/user/pin/challenge", ChallengeRequest(AppConfig.user.userName, dataBlock(pin), challenge))
            .takeIf { it.valid }?.response

    /** Sets the logged-in user's first transaction PIN. */
    fun createPin(pin: String) {
        api.post<PinResult>("/user/pin/create", PinRequest(AppConfig.user.userName, dataBlock(pin)))
    }

    /** Replaces the logged-in user's transaction PIN; the current one must match. */
    fun changePin(currentPin: String, newPin: String) {
        api.post<PinResult>("/user/pin/change", PinRequest(AppConfig.user.userName, dataBlock(newPin), dataBlock(currentPin)))
    }

    /** Replaces the logged-in user's login password; the current one must match. */
    fun changePassword(currentPassword: String, newPassword: String) {
        api.post<PinResult>("/user/password/change", PinRequest(AppConfig.user.userName, dataBlock(newPassword), dataBlock(currentPassword)))
    }

    /** [secret] inside an RSA data block, under the key the server hands out for it. */
    fun dataBlock(secret: String): String {
        val key = api.post<ResponseRsaEncryptionParam>("/user/rsa", null)
        return encrypt(key.modulus.orEmpty(), key.exponent.orEmpty(), secret)
    }

    private class PinRequest(val userName: String, val dataBlock: String, val currentDataBlock: String? = null)

    private class PinResult(val otp: String? = null)

    private class ChallengeRequest(val userName: String, val dataBlock: String, val challenge: String)

    private class ChallengeResult(val valid: Boolean = false, val response: String? = null)

    private fun deviceProfile() = DeviceProfileEntity(
        deviceId = session.deviceId,
        deviceOs = "Android " + Build.VERSION.RELEASE,
        deviceModel = Build.MODEL,
        deviceType = "ANDROID",
        isRooted = RootBeer(context).isRooted
    )

    /** [secret] encrypted (RSA, PKCS#1) under the public key [modulus]/[exponent] (Base64). */
    fun encrypt(modulus: String, exponent: String, secret: String): String {
        val spec = RSAPublicKeySpec(
            BigInteger(1, Base64.decode(modulus, Base64.DEFAULT)),
            BigInteger(1, Base64.decode(exponent, Base64.DEFAULT))
        )
        val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
        cipher.init(Cipher.ENCRYPT_MODE, KeyFactory.getInstance("RSA").generatePublic(spec))
        return Base64.encodeToString(cipher.doFinal(secret.toByteArray(Charsets.UTF_8)), Base64.NO_WRAP)
    }
}
