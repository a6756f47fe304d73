/*
 * Pairs each marital status with a one-letter code; unlike most enums here, there is no
 * UNSPECIFIED constant.
 */
package com.brivevex.byon.remote.model.enums

enum class RemoteMaritalStatus(val code: String) {
    MARRIED("A"),
    SINGLE("B"),
    DIVORCE("C")
}
