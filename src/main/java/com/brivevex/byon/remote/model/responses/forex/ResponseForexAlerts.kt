/*
 * Holds the Gson-parsed shape of a forex alerts response and turns it into the app's entity
 * objects. Gson fills the nullable properties, and SerializedName maps JSON keys such as
 * pageNumber, totalData, sellCcy and ccy onto properties with other names. Each nested class has
 * its own toEntity, and the outer toEntity calls down the tree: each alert to AlertEntity, its
 * footnote to TagEntity, its exchange to CurrencyExchangeEntity, whose rates become AmountEntity.
 * Missing nested objects stay null through safe calls, but currency codes are always wrapped in a
 * CurrencyEntity.
 */
package com.brivevex.byon.remote.model.responses.forex

import com.brivevex.byon.data.entity.AlertEntity
import com.brivevex.byon.data.entity.AlertsEntity
import com.brivevex.byon.data.entity.AmountEntity
import com.brivevex.byon.data.entity.CurrencyEntity
import com.brivevex.byon.data.entity.CurrencyExchangeEntity
import com.brivevex.byon.data.entity.MenuEntity
import com.brivevex.byon.data.entity.PaginationEntity
import com.brivevex.byon.data.entity.TagEntity
import com.brivevex.byon.remote.adapter.StringToBigDecimalTypeAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class ResponseForexAlerts(
    val pagination: Pagination? = null,
    val alerts: List<Alert>? = null
) {

    /**
     * Every parameter has a default, so Kotlin gives the class a no-argument constructor; a key
     * absent from the JSON leaves that count at 0 rather than null.
     */
    data class Pagination(
        @SerializedName("pageNumber")
        val currentPage: Int = 0,
        val pageSize: Int = 0,
        @SerializedName("totalData")
        val totalRecord: Int = 0
    ) {
        fun toEntity(): PaginationEntity {
            return PaginationEntity(
                currentPage = this.currentPage,
                pageSize = this.pageSize,
                totalRecord = this.totalRecord
            )
        }
    }

    data class Alert(
        val title: String? = null,
        val currency: String? = null,
        val value: String? = null,
        val description: String? = null,
        val isAvailable: Boolean? = null,
        val footnote: FootNote? = null,
        val period: Period? = null,
        val currencyExchange: CurrencyExchange? = null,
        @SerializedName("startDate")
        val startDateInIso: String? = null,
        @SerializedName("endDate")
        val endDateInIso: String? = null
    ) {
        /**
         * The alert's currency code goes into the MenuEntity type field and its footnote becomes
         * the tag. The ISO start and end dates are copied as raw strings, unparsed.
         */
        fun toEntity(): AlertEntity {
            return AlertEntity(
                detail = MenuEntity(
                    title = this.title,
                    value = this.value,
                    type = this.currency,
                    description = this.description,
                    isAvailable = this.isAvailable,
                    tag = this.footnote?.toEntity()
                ),
                currencyExchange = this.currencyExchange?.toEntity(),
                period = this.period?.toEntity(),
                startDateInIso = this.startDateInIso,
                endDateInIso = this.endDateInIso
            )
        }
    }

    /**
     * JSON cardColor fills backgroundColorInHex and textColor fills textColorInHex; both are
     * passed on unchanged.
     */
    data class FootNote(
        val title: String? = null,
        @SerializedName("cardColor")
        val backgroundColorInHex: String? = null,
        @SerializedName("textColor")
        val textColorInHex: String? = null
    ) {
        fun toEntity(): TagEntity {
            return TagEntity(
                title = this.title,
                backgroundColorInHex = this.backgroundColorInHex,
                textColorInHex = this.textColorInHex
            )
        }
    }

    data class CurrencyExchange(
        @SerializedName("sellCcy")
        val sellCurrency: String? = null,
        @SerializedName("buyCcy")
        val buyCurrency: String? = null,
        val weakRate: Rate? = null,
        val strongRate: Rate? = null
    ) {
        /**
         * Both codes are wrapped in a new CurrencyEntity even when null, so the entity always has
         * sell and buy currency objects, possibly with a null code. Missing weak or strong rates
         * stay null.
         */
        fun toEntity(): CurrencyExchangeEntity {
            return CurrencyExchangeEntity(
                sellCurrency = CurrencyEntity(
                    code = this.sellCurrency
                ),
                buyCurrency = CurrencyEntity(
                    code = this.buyCurrency
                ),
                weakRateAmount = this.weakRate?.toEntity(),
                strongRateAmount = this.strongRate?.toEntity()
            )
        }
    }

    /**
     * The value is read through StringToBigDecimalTypeAdapter, so a JSON string such as "15250.5"
     * becomes a BigDecimal rather than a Double.
     */
    data class Rate(
        @SerializedName("ccy")
        val currency: String? = null,
        @JsonAdapter(StringToBigDecimalTypeAdapter::class)
        val value: BigDecimal? = null
    ) {
        fun toEntity(): AmountEntity {
            return AmountEntity(
                value = this.value,
                currency = CurrencyEntity(
                    code = this.currency
                )
            )
        }
    }

    data class Period(
        val code: String? = null,
        val value: String? = null
    ) {
        /**
         * Only identifier and value are set, from code and value; the other MenuEntity fields keep
         * their defaults.
         */
        fun toEntity(): MenuEntity {
            return MenuEntity(
                identifier = this.code,
                value = this.value
            )
        }
    }

    /**
     * A null alerts list stays null in alerts, and an empty list maps to an empty list. A missing
     * pagination stays null too.
     */
    fun toEntity(): AlertsEntity {
        return AlertsEntity(
            pagination = this.pagination?.toEntity(),
            alerts = this.alerts?.map { it.toEntity() }
        )
    }

}
