/*
 * Parcelable record of one transaction, filled by Gson: the JSON keys amount and transDescription
 * map to nominal and transactionDescription, and other fields keep their names.
 */
package com.brivevex.byon.core.model.remote.primary_bounds

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
@Keep
data class SBNTransaction(
    @SerializedName("amount")
    val nominal: Double = 0.0,
    @SerializedName(
        "transDescription"
    )
    val transactionDescription: String = "",
    val transactionDate: String = "",
    val transactionStatus:String = "",
    val dealId:String,
) : Parcelable
