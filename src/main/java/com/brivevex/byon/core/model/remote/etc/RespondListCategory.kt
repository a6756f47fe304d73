package com.brivevex.byon.core.model.remote.etc

import android.os.Parcelable
import com.google.gson.annotations.SerializedName as b_2
import kotlinx.parcelize.Parcelize

/**
 * Response holding the list of feedback categories from server
 * */
@Parcelize
data class RespondListCategory (
    @b_2("listFeedbackCategories")
    val list: List<FeedbackCategory>
) : Parcelable
