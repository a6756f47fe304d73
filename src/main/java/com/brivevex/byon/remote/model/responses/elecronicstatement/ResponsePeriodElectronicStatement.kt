/*
 * Maps an electronic statement period response into an ElectronicStatementEntity: each Period
 * becomes a DescriptionListSectionEntity, and each Month inside it becomes a DescriptionEntity.
 * The outer toEntity calls Period.toEntity, which calls Month.toEntity, and list order is kept at
 * both levels. Months are read from the JSON key month, and isProtected is passed through
 * untouched.
 */
package com.brivevex.byon.remote.model.responses.elecronicstatement

import com.brivevex.byon.data.entity.DescriptionEntity
import com.brivevex.byon.data.entity.DescriptionListSectionEntity
import com.brivevex.byon.data.entity.ElectronicStatementEntity

import com.google.gson.annotations.SerializedName

data class ResponsePeriodElectronicStatement(
    val periods: List<Period>? = null,
    val isProtected: Boolean? = null
) {

    /**
     * A null periods list stays null, while an empty one yields an empty list of sections.
     */
    fun toEntity(): ElectronicStatementEntity {
        return ElectronicStatementEntity(
            periods = periods?.map { it.toEntity() },
            isProtected = isProtected
        )
    }

    data class Period(
        val year: String? = null,
        @SerializedName("month")
        val months: List<Month>? = null
    ) {
        /**
         * The year becomes the section title; null months give null descriptions, not an empty list.
         */
        fun toEntity(): DescriptionListSectionEntity {
            return DescriptionListSectionEntity(
                title = year,
                descriptions = months?.map { it.toEntity() }
            )
        }
    }

    data class Month(
        val value: String? = null,
        val title: String? = null,
        val type: String? = null,
        val action: String? = null,
    ) {
        /**
         * value is kept as the value, not the title.
         */
        fun toEntity(): DescriptionEntity {
            // The month's type is stored in note, so code that needs the type must read note.
            return DescriptionEntity(
                title = title,
                value = value,
                action = action,
                note = type
            )
        }
    }
}
