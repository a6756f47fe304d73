/*
 * Holds a verification method, bound device profile and online session id together.
 */
package com.brivevex.byon.domain.model

data class VerifyPrimaryBinding(
    val verification: VerificationMethod = VerificationMethod(),
    val bindedDevice: DeviceProfile = DeviceProfile(),
    val onlineSessionId: String = "",
)
