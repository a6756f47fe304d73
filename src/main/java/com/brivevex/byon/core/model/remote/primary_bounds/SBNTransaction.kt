package com.brivevex.byon.core.model.remote.primary_bounds

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as b_2
import kotlinx.parcelize.Parcelize

/**
 * Only dealId has no default, so every caller must always supply it.
 */
@Parcelize
@Keep
data class SBNTransaction(
    @b_2("amount")
    val nominal: Double = 0.0,
    @b_2(
        "transDescription"
    )
    val transactionDescription: String = "",
    val transactionDate: String = "",
    val transactionStatus:String = "",
    val dealId:String,
) : Parcelable
