/*
 * Maps a life-goal product between Gson JSON and LifeGoalEntity. The JSON keys productCode,
 * productTitle, url and image fill code, name, urlWebView and imageUrl, and both conversions copy
 * the same five fields.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.LifeGoalEntity
import com.google.gson.annotations.SerializedName

data class RemoteLifeGoal(
    @SerializedName(value = "productCode")
    val code: String? = null,
    @SerializedName(value = "productTitle")
    val name: String? = null,
    @SerializedName(value = "url")
    val urlWebView: String? = null,
    @SerializedName(value = "image")
    val imageUrl: String? = null,
    val isSelected: Boolean? = null,
) {
    companion object {
        /**
         * A null entity produces an instance with all five properties null, never a null result.
         */
        fun fromEntity(entity: LifeGoalEntity?) =

            RemoteLifeGoal(
                code = entity?.code,
                name = entity?.name,
                urlWebView = entity?.urlWebView,
                imageUrl = entity?.imageUrl,
                isSelected = entity?.isSelected
            )

    }

    fun toEntity() = LifeGoalEntity(
        code = code,
        name = name,
        urlWebView = urlWebView,
        imageUrl = imageUrl,
        isSelected = isSelected
    )

}
