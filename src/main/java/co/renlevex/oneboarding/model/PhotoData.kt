/*
 * Parcelable record pairing a photo path with identity fields, all defaulting to empty strings.
 */
package co.renlevex.oneboarding.model

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class PhotoData(
    val path: String = "",
    val idNumber: String = "",
    val fullName: String = "",
    val motherName: String = ""
) : Parcelable
