package com.brivevex.byon.core.model.remote.etc

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Response holding the list of feedback categories from server
 * */
@Parcelize
data class RespondListCategory (
    @SerializedName("listFeedbackCategories")
    val list: List<FeedbackCategory>
) : Parcelable
