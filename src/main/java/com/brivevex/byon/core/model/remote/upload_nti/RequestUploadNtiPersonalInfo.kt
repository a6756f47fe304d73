/*
 * Pairs a reference number with nested personal details in one Parcelable object whose parceling
 * code Parcelize generates.
 */
package com.brivevex.byon.core.model.remote.upload_nti

import android.annotation.SuppressLint
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@SuppressLint("ParcelCreator")
@Parcelize
data class RequestUploadNtiPersonalInfo(
    val referenceNumber: String,
    val personalInformation: RequestUploadNtiPersonalInfoDetails
) : Parcelable
