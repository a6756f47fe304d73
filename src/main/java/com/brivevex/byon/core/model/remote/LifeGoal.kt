/*
 * Carries a life goal as a Parcelable whose JSON keys Gson reads from the SerializedName
 * annotations, and can be built from the domain LifeGoal.
 */
package com.brivevex.byon.core.model.remote

import android.os.Parcelable
import com.brivevex.byon.domain.model.LifeGoal as DomainLifeGoal
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Each property name differs from its SerializedName string, e.g. code is paired with "productCode".
 */
@Parcelize
data class LifeGoal(
    @SerializedName("productCode")
    val code: String = "",
    @SerializedName("productTitle")
    val name: String = "",
    @SerializedName("url")
    val urlWebView: String = "",
    @SerializedName("image")
    val imageUrl: String = ""
) : Parcelable {

    companion object {

        /**
         * Copies each of the four fields one to one from the domain model, so a field added there
         * must be mapped here too.
         */
        fun fromModel(model: DomainLifeGoal): LifeGoal {
            return LifeGoal(
                code = model.code,
                name = model.name,
                urlWebView = model.urlWebView,
                imageUrl = model.imageUrl
            )
        }
    }
}
