/*
 * Holds a verification's type, recipient, body and reference id as a Parcelable value.
 */
package com.brivevex.byon.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import enums.VerificationType

/**
 * Defaults give an UNSPECIFIED type and blank strings.
 */
@Parcelize
data class VerificationMethod(
    val type: VerificationType = VerificationType.UNSPECIFIED,
    val recipient: String = "",
    val body: String = "",
    val referenceId: String = ""
): Parcelable
