package com.brivevex.byon.core.model.remote

import android.os.Parcelable
import com.brivevex.byon.domain.model.LifeGoal as DomainLifeGoal
import com.google.gson.annotations.SerializedName as b_2
import kotlinx.parcelize.Parcelize

/**
 * Each property name differs from its b_2 string, e.g. code is paired with "productCode".
 */
@Parcelize
data class LifeGoal(
    @b_2("productCode")
    val code: String = "",
    @b_2("productTitle")
    val name: String = "",
    @b_2("url")
    val urlWebView: String = "",
    @b_2("image")
    val imageUrl: String = ""
) : Parcelable {

    companion object {

        /**
         * Copies the four fields one-to-one from the domain LifeGoal, with no transformation.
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
