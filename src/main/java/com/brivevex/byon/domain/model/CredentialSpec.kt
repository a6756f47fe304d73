/*
 * Groups a user name, cif, data block and bound device profile, each defaulting empty.
 */
package com.brivevex.byon.domain.model

data class CredentialSpec(
    val dataBlock: String = "",
    val bindedDevice: DeviceProfile = DeviceProfile(),
    val userName: String = "",
    val cif: String = "",
)
