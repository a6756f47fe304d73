/*
 * Carries a dated gold price between Gson JSON and GoldVerifyEntity. The JSON key "baseDate" is
 * read into baseDateInIso, and price is parsed through StringToBigDecimalTypeAdapter. toEntity and
 * fromEntity copy both fields unchanged in opposite directions.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.GoldVerifyEntity
import com.brivevex.byon.remote.adapter.StringToBigDecimalTypeAdapter
import java.math.BigDecimal
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

data class RemoteGoldVerify(
    @SerializedName("baseDate")
    val baseDateInIso : String? = null,
    @JsonAdapter(StringToBigDecimalTypeAdapter::class)
    val price : BigDecimal? = null
) {
    fun toEntity(): GoldVerifyEntity {
        return GoldVerifyEntity(
            baseDateInIso = baseDateInIso,
            price = price
        )
    }

    companion object {
        /**
         * A null source yields an instance whose fields are both null.
         */
        fun fromEntity(source: GoldVerifyEntity?): RemoteGoldVerify {
            return RemoteGoldVerify(
                baseDateInIso = source?.baseDateInIso,
                price = source?.price
            )
        }
    }
}
