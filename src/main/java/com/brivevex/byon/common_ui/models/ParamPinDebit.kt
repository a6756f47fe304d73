/*
 * Groups user and card details in val properties; registrationType defaults to FORGOT_USER_ID, and
 * every other field has no default, so it must be passed.
 */
package com.brivevex.byon.common_ui.models

import registration.RegistrationType

data class ParamPinDebit(
    val registrationType: RegistrationType = RegistrationType.FORGOT_USER_ID,
    val fullName: String,
    val cif: String,
    val cardNumber: String,
    val phoneNumber: String,
    val email: String,
    val requestId: String,
    val dob: String,
    val modulus: String,
    val exponent: String,
    val userName: String,
)
