/*
 * Parcelable token details whose fields default to zero or empty strings.
 */
package com.brivevex.byon.domain.model

import android.os.Parcelable

@kotlinx.parcelize.Parcelize
data class CustomerToken(
    val returnCode: Int = 0,
    val serialNumber: String = "",
    val deviceNumber: String = "",
    val tokenType: String = ""
) : Parcelable
