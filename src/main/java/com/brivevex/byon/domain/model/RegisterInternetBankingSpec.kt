/*
 * Gathers the inputs for an internet banking registration: card, PIN, identity and contact
 * details, RSA encryption parameters and a device profile.
 */
package com.brivevex.byon.domain.model

/**
 * Every field has a default, so a spec can start empty and be filled in with copy.
 */
data class RegisterInternetBankingSpec(
    val cif: String = "",
    val cardNumber: String = "",
    val pin: String = "",
    val uniqueIdentifier: String = "",
    val type: String = "",
    val dateOfBirth: String = "",
    val phoneNumber: String = "",
    val email: String = "",
    val requestId: String = "",
    val fullName: String = "",
    val publicKey: RsaEncryptionParam = RsaEncryptionParam(),
    val isValid: Boolean = false,
    val userId: String = "",
    val currentDevice: DeviceProfile = DeviceProfile()
)
