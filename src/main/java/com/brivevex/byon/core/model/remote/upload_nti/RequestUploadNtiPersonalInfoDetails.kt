/*
 * Holds contact, purpose, funding, marital, education and notification fields plus a nested ktp
 * address object for the personal-info request.
 */
package com.brivevex.byon.core.model.remote.upload_nti

import android.annotation.SuppressLint
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Every property is non-null, so callers must supply each one, and ktp must itself be Parcelable
 * for Parcelize to write it.
 */
@SuppressLint("ParcelCreator")
@Parcelize
data class RequestUploadNtiPersonalInfoDetails(
    val email: String,
    val phoneNumber: String,
    val purpose: String,
    val sourceOfFund: String,
    val maritalStatus: String,
    val lastEducation: String,
    val spouseName: String,
    val isSendTransactionNotification: Boolean,
    val mailingAddressReferenceNumber: String,
    val ktp: RequestUploadNtiPersonalInfoKtp
) : Parcelable
