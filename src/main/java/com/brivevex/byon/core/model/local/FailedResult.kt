package com.brivevex.byon.core.model.local

import android.os.Parcelable
import com.brivevex.byon.domain.datastate.ApiError
import kotlinx.parcelize.Parcelize

/** A failed request as the screens handle it: the response code and what to tell the user. */
@Parcelize
data class FailedResult(
    val responseCode: String = "",
    val responseTitle: String? = null,
    val responseDescription: String? = null
) : Parcelable {

    companion object {
        fun fromModel(error: ApiError?): FailedResult =
            FailedResult(error?.code.orEmpty(), error?.title, error?.message)
    }
}
