package com.brivevex.byon.core.model.remote.etc

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Request body for submitting feedback
 * */
@Parcelize
data class RequestSubmitFeedback(
    @SerializedName("content")
    val message: String,
    @SerializedName("email")
    val email: String,
    @SerializedName("attachment")
    val attachment: String,
    @SerializedName("deviceId")
    val deviceID: String,
    @SerializedName("deviceOS")
    val deviceOS: String,
    @SerializedName("deviceModel")
    val deviceModel: String,
    @SerializedName("deviceVersion")
    val deviceVersion: String,
    @SerializedName("phoneNumber")
    val phoneNumber: String,
    @SerializedName("categoryID")
    val categoryID: String,
    @SerializedName("categoryName")
    val categoryName: String
) : Parcelable
