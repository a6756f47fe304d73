/*
 * Parcelable set of values for an npwp update request, with defaults on every field so callers
 * fill in only the ones they have.
 */
package com.brivevex.byon.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import qn.JourneyCode

/**
 * Parcelize generates the parcel read and write code for each constructor property.
 */
@Parcelize
data class UpdateNpwpSpec(
    val npwpNumber: String = "",
    val journeyCode: JourneyCode = JourneyCode.UNSPECIFIED,
    val productCode: String = "",
    val isExistsNpwp: Boolean = false,
    val referenceNumber: String = "",
    val title: String = "",
    val message: String = "",
    val otp: String = "",
    val onlineSessionId : String = "",
    val dukcapilStatus: String = "",
) : Parcelable
