/*
 * Defines identity statuses whose codes equal their names, except UNSPECIFIED, whose code is
 * empty.
 */
package com.brivevex.byon.remote.model.enums

enum class RemoteIdentityStatus(val code: String) {
    UNSPECIFIED(""),
    VALID("VALID"),
    INVALID("INVALID"),
    UNVERIFIED("UNVERIFIED")
}
