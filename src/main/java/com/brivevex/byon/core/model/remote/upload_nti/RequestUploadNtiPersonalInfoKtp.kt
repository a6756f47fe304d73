/*
 * Carries region codes, rt, rw, postal code and a free-text address as strings nested inside the
 * personal details.
 */
package com.brivevex.byon.core.model.remote.upload_nti

import android.annotation.SuppressLint
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize writes these eight strings in declaration order, so reordering them changes the parcel
 * layout.
 */
@SuppressLint("ParcelCreator")
@Parcelize
data class RequestUploadNtiPersonalInfoKtp(
    val provinceCode: String,
    val cityCode: String,
    val districtCode: String,
    val subDistrictCode: String,
    val rt: String,
    val rw: String,
    val postalCode: String,
    val address: String
) : Parcelable
