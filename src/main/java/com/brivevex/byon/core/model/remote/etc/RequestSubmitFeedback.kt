package com.brivevex.byon.core.model.remote.etc

import android.os.Parcelable
import com.google.gson.annotations.SerializedName as b_2
import kotlinx.parcelize.Parcelize

/**
 * Request body for submitting feedback
 * */
@Parcelize
data class RequestSubmitFeedback(
    @b_2("content")
    val message: String,
    @b_2("email")
    val email: String,
    @b_2("attachment")
    val attachment: String,
    @b_2("deviceId")
    val deviceID: String,
    @b_2("deviceOS")
    val deviceOS: String,
    @b_2("deviceModel")
    val deviceModel: String,
    @b_2("deviceVersion")
    val deviceVersion: String,
    @b_2("phoneNumber")
    val phoneNumber: String,
    @b_2("categoryID")
    val categoryID: String,
    @b_2("categoryName")
    val categoryName: String
) : Parcelable
