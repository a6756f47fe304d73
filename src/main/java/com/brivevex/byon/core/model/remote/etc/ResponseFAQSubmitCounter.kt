package com.brivevex.byon.core.model.remote.etc

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Object that will handling respond status data from server
 * */
@Parcelize
data class ResponseFAQSubmitCounter (
    val response: String
) : Parcelable
