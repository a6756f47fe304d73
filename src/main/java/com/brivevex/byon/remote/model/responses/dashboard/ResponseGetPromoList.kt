/*
 * Converts a Gson-parsed promo list response into a PromoSpecEntity. Promos are read from the
 * "promo" key and each promo's identifier from "id". The outer toEntity maps every ResponsePromo
 * through its own toEntity and passes pagination to RemotePagination's toEntity.
 */
package com.brivevex.byon.remote.model.responses.dashboard

import com.brivevex.byon.data.entity.PromoEntity
import com.brivevex.byon.data.entity.PromoSpecEntity
import com.brivevex.byon.remote.model.RemotePagination
import com.google.gson.annotations.SerializedName

data class ResponseGetPromoList(
    @field:SerializedName("promo")
    val promos: List<ResponsePromo>? = null,
    val pagination: RemotePagination? = null
) {

    data class ResponsePromo(
        @field:SerializedName("id")
        val identifier: String? = null,
        val title: String? = null,
        val imageUrl: String? = null,
        val content: String? = null,
        val url: String? = null
    ) {

        /**
         * Each field keeps its name.
         */
        fun toEntity(): PromoEntity {
            return PromoEntity(
                identifier = this.identifier,
                title = this.title,
                imageUrl = this.imageUrl,
                content = this.content,
                url = this.url
            )
        }

    }

    /**
     * Both promos and pagination use safe calls, so a response missing either key gives null for
     * that part of the entity.
     */
    fun toEntity(): PromoSpecEntity {
        return PromoSpecEntity(
            promos = this.promos?.map { it.toEntity() },
            pagination = this.pagination?.toEntity()
        )
    }

    /**
     * Prints only the two properties, in the same shape a data class prints them.
     */
    override fun toString(): String {
        return "ResponseGetPromoList(promos=$promos, pagination=$pagination)"
    }

}
