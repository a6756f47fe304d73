/*
 * Exposes values that come from native functions in the library loaded by the init block, so every
 * getter crosses JNI into code that is not visible here. The object keeps no Kotlin state, and
 * callers fetch each value on demand. Several getters take a string argument that goes straight to
 * the native side.
 */
package com.brivevex.byon.kit.constant

object SecureKeys {
    init {
        // This runs once, on first access to the object and before any external call; if loading
        // throws, that access fails and no getter can be used.
        System.loadLibrary("secure-keys-lib")
    }

    external fun channelKey(): String

    external fun languageKey(): String

    external fun nonceKey(): String

    external fun timeStampKey(): String

    external fun timeZone(): String

    external fun sessionKey(): String

    external fun credentialKey(): String

    external fun aesDefaultInitialVector(): ByteArray

    external fun aesKey(pin: String): String

    external fun aesChipperTransformation(): String

    external fun aesSecretKeyAlgorithm(): String

    external fun rsaChipperTransformation(): String

    external fun rsaSecretKeyAlgorithm(): String

    external fun aesVector(vm: String): String

    external fun signatureKey(): String

    external fun clientId(tvm: String): String

    external fun clientSecret(tvm: String): String

    external fun defaultToken(): String

    external fun hmacAlgorithmKey(): String

    external fun appsFlyerKey(): String

    external fun marketingCloudToken(tvm: String): String

    external fun marketingCloudMid(): String

    external fun marketingCloudAppId(tvm: String): String

    external fun marketingCloudEndPoint(): String

    external fun apiKey(): String

    external fun azureAppAuthKey(): String

    external fun uriKey(): String

    external fun pbkKey(tvm: String): String

    external fun expKey(tvm: String): String

    external fun mtlsPassword(tvm: String): String

    external fun qualtricsProjectId(): String

    external fun qualtricsBrandId(): String

    external fun qualtricsInterceptId(key: String): String
}
