package com.brivevex.byon.core.model.remote.etc

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Request body for submitting an FAQ counter
 * */
@Parcelize
data class RequestFAQSubmitCounter(
    val counter: String,
    val faqId: String
) : Parcelable
