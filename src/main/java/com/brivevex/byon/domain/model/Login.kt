/*
 * Groups a login's bound device, authentication and verification method, each defaulting to a
 * no-argument instance.
 */
package com.brivevex.byon.domain.model

data class Login(
    val bindedDevice: DeviceProfile = DeviceProfile(),
    val authentication: Authentication = Authentication(),
    val verification :VerificationMethod = VerificationMethod()
)
