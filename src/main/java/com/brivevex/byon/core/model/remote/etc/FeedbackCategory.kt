/*
 * Holds one feedback category, whose id and name Gson reads from the categoryID and categoryName
 * JSON keys.
 */
package com.brivevex.byon.core.model.remote.etc

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code, so a category can be put in a Bundle or Intent extra.
 */
@Parcelize
data class FeedbackCategory (
    @SerializedName("categoryID")
    val id: String,
    @SerializedName("categoryName")
    val name: String
) : Parcelable
