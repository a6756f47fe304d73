/*
 * Maps a saving-hold detail response into a SavingHoldDetailSpecEntity. The outer toEntity
 * converts each hold amount through the nested class's toEntity, which in turn converts its
 * summary and detail lists through RemoteDescription's own toEntity.
 */
package com.brivevex.byon.remote.model.responses.account.saving

import com.brivevex.byon.data.entity.SavingHoldAmountEntity
import com.brivevex.byon.data.entity.SavingHoldDetailSpecEntity
import com.brivevex.byon.remote.model.RemoteDescription
import com.google.gson.annotations.SerializedName

@Suppress("unused")
data class ResponseGetSavingHoldDetail(
    val holdAmounts : List<SavingHoldAmount>? = null
) {
    fun toEntity() = SavingHoldDetailSpecEntity(
        holdAmounts = this.holdAmounts?.map { holdAmount ->
            holdAmount.toEntity()
        }
    )

    @Suppress("unused")
    data class SavingHoldAmount(
        val title: String? = null,
        @SerializedName("summary")
        val summaries : List<RemoteDescription>? = null,
        val note : String? = null,
        @SerializedName("detail")
        val details : List<RemoteDescription>? = null
    ) {
        fun toEntity() = SavingHoldAmountEntity(
            title = this.title,
            summaries = this.summaries?.map { summary ->
                summary.toEntity()
            },
            note = this.note,
            details = this.details?.map { detail ->
                detail.toEntity()
            }
        )
    }
}
