/*
 * Carries identity details and an image string for a document upload, each defaulting to an empty
 * string.
 */
package com.brivevex.byon.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AccountDocumentUploadSpec(
    val name: String = "",
    val address: String = "",
    val referenceNumber: String = "",
    val ktpNumber: String = "",
    val passportNumber: String = "",
    val image: String = ""
) : Parcelable
