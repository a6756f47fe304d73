/*
 * Parcelable income document file together with its upload outcome.
 */
package co.renlevex.oneboarding.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Upload flags, error message and UUID are mutable, while path, name and size stay fixed.
 */
@Parcelize
data class IncomeDocument(
    val documentPath: String,
    val documentName: String,
    val documentSize: Long,
    var isUpload: Boolean = false,
    var isError: Boolean = false,
    var messageError: String = "",
    var documentUUID: String = "",
) : Parcelable
