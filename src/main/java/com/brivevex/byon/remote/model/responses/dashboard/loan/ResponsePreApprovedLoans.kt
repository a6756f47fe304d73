package com.brivevex.byon.remote.model.responses.dashboard.loan

import com.brivevex.byon.data.entity.MenuEntity
import com.brivevex.byon.data.entity.MenuSectionEntity
import com.brivevex.byon.data.entity.TagEntity
import com.google.gson.annotations.SerializedName

/**
 * The class represents the response of pre-approved loans.
 */
data class ResponsePreApprovedLoans(
    val loans: List<PreApprovedLoan>? = null
) {

    /**
     * Transforms to entity of menu section of pre-approved loans.
     *
     * @return object of MenuSectionEntity
     */
    fun toEntity(): MenuSectionEntity {
        // A null list of loans yields null menus, not an empty list; each loan becomes one menu,
        // keeping the server order.
        return MenuSectionEntity(
            menus = this.loans?.map { loan ->
                loan.toEntity()
            }
        )
    }

    /**
     * The class represents the response of individual pre-approved loan.
     */
    data class PreApprovedLoan(
        @SerializedName("id")
        val identifier: String? = null,
        @SerializedName("imageUrl")
        val iconUrl: String? = null,
        val title: String? = null,
        val description: String? = null,
        @SerializedName("value")
        val tagTitle: String? = null,
        @SerializedName("valueColor")
        val tagBackgroundInHex: String? = null,
        val url: String? = null
    ) {

        /**
         * Transforms to entity of pre-approved loan
         *
         * @return object of MenuEntity
         */
        fun toEntity(): MenuEntity {
            // A tag is always built, even when both value and colour are null, so callers get a
            // non-null tag whose fields may be null.
            return MenuEntity(
                identifier = this.identifier,
                iconUrl = this.iconUrl,
                title = this.title,
                description = this.description,
                tag = TagEntity(
                    title = this.tagTitle,
                    backgroundColorInHex = this.tagBackgroundInHex
                ),
                url = this.url
            )
        }
    }
}
