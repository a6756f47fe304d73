/*
 * Turns a debit card summary response into a DebitCardSummaryDataEntity holding the terms code and
 * mapped summaries.
 */
package com.brivevex.byon.remote.model.responses.card

import com.brivevex.byon.data.entity.DebitCardSummaryDataEntity
import com.brivevex.byon.data.entity.TncEntity
import com.brivevex.byon.remote.model.RemoteDescription
import com.google.gson.annotations.SerializedName

data class ResponseSummaryDebitCard(
    @SerializedName(value = "tacCode")
    val tncCode: String? = null,
    val summaries: List<RemoteDescription>? = null,
) {
    /**
     * The TncEntity is built even when "tacCode" is absent, so only its code can be null, not tnc
     * itself.
     */
    fun toEntity(): DebitCardSummaryDataEntity {
        return DebitCardSummaryDataEntity(
            tnc = TncEntity(code = tncCode),
            summaries = summaries?.map { it.toEntity() },
        )
    }
}
