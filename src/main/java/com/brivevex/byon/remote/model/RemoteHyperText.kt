/*
 * Converts a titled link between its JSON form and HyperTextEntity. Gson maps the JSON key "url"
 * onto link, and both conversions copy the two fields as they are.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.HyperTextEntity
import com.google.gson.annotations.SerializedName

data class RemoteHyperText(
    val title : String? = null,
    @SerializedName("url")
    val link : String? = null
) {
    fun toEntity(): HyperTextEntity {
        return HyperTextEntity(
            title = title,
            link = link
        )
    }

    companion object {
        /**
         * A null source yields both fields null.
         */
        fun fromEntity(source: HyperTextEntity?): RemoteHyperText {
            return RemoteHyperText(
                title = source?.title,
                link = source?.link
            )
        }
    }
}
