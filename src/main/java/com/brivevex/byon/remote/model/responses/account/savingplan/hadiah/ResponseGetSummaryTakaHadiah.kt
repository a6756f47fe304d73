/*
 * Converts a gift summary response read from JSON into a TakaGiftSpecEntity. The outer toEntity
 * calls toEntity on each nested Description, on the Amount and on the AdditionalInfo. Missing
 * parts stay null and are not replaced with defaults. The JSON key "ccy" fills Amount.currency.
 */
package com.brivevex.byon.remote.model.responses.account.savingplan.hadiah

import com.brivevex.byon.data.entity.AdditionalInfoEntity
import com.brivevex.byon.data.entity.AmountEntity
import com.brivevex.byon.data.entity.CurrencyEntity
import com.brivevex.byon.data.entity.DescriptionEntity
import com.brivevex.byon.data.entity.TakaGiftSpecEntity
import com.brivevex.byon.data.entity.TncEntity
import java.math.BigDecimal
import json.JsonFieldName

data class ResponseGetSummaryTakaHadiah(
    val summaries : List<Description>? = null,
    val totalAmount : Amount? = null,
    val note : String? = null,
    val info : AdditionalInfo? = null,
    val tncCode : String? = null
)
{
    fun toEntity() : TakaGiftSpecEntity
    {
        // A null summaries list stays null rather than becoming an empty list, while an empty list
        // maps to an empty list.
        val summariesEntity = summaries?.map { it.toEntity() }
        val totalAmountEntity = totalAmount?.toEntity()
        val additionalInfoEntity = info?.toEntity()
        // A TncEntity is built even when tncCode is null, unlike the other parts, so tnc in the
        // result is never null.
        val tncEntity = TncEntity(tncCode)

        return TakaGiftSpecEntity(
            summaries = summariesEntity,
            totalAmount = totalAmountEntity,
            note = note,
            info = additionalInfoEntity,
            tnc = tncEntity
        )
    }

    data class Description(
        val title : String? = null,
        val value : String? = null
    )
    {
        fun toEntity() : DescriptionEntity
        {
            return DescriptionEntity(
                title, value
            )
        }
    }

    data class Amount(
        val value : BigDecimal? = null,
        @JsonFieldName("ccy")
        val currency : String? = null
    )
    {
        fun toEntity() : AmountEntity
        {
            // A CurrencyEntity is always created around currency, so a null code still gives a
            // non-null CurrencyEntity that holds null.
            return AmountEntity(
                value,
                CurrencyEntity(currency)
            )
        }
    }

    data class AdditionalInfo(
        val title : String? = null,
        val descriptions : List<String>? = null
    )
    {
        fun toEntity() : AdditionalInfoEntity
        {
            return AdditionalInfoEntity(title, descriptions)
        }
    }
}
