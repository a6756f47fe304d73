/*
 * Enumerates user contact channels, each paired with a string value.
 */
package com.brivevex.byon.remote.model.enums

enum class RemoteUserChannelType(val value: String) {
    UNSPECIFIED(""), PHONENUMBER("PHONENUMBER"), EMAIL("EMAIL")
}
