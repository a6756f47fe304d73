package com.brivevex.byon.core.model.remote.etc

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Object that will handling respond status data from server
 * */
@Parcelize
data class RespondSubmitCategory (
    @SerializedName("message")
    val message: String
) : Parcelable
