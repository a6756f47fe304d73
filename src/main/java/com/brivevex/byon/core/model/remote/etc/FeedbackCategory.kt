package com.brivevex.byon.core.model.remote.etc

import android.os.Parcelable
import com.google.gson.annotations.SerializedName as b_2
import kotlinx.parcelize.Parcelize

@Parcelize
data class FeedbackCategory (
    @b_2("categoryID")
    val id: String,
    @b_2("categoryName")
    val name: String
) : Parcelable
