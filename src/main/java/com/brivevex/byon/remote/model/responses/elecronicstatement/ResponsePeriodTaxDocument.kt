/*
 * Maps a tax document period response into an ElectronicStatementEntity, turning each year into
 * the title of a DescriptionListSectionEntity and passing isProtected through; list order is kept.
 */
package com.brivevex.byon.remote.model.responses.elecronicstatement

import com.brivevex.byon.data.entity.DescriptionListSectionEntity
import com.brivevex.byon.data.entity.ElectronicStatementEntity

data class ResponsePeriodTaxDocument(
    val periods: List<Period>? = null,
    val isProtected: Boolean? = null
) {

    /**
     * Null periods stay null and an empty list stays empty; a Period with a null year still
     * produces a section.
     */
    fun toEntity(): ElectronicStatementEntity {
        return ElectronicStatementEntity(
            periods = periods?.map { it.toEntity() },
            isProtected = isProtected
        )
    }

    data class Period(
        val year: String? = null
    ) {
        /**
         * Only the year is mapped, as the title, since this Period has no months.
         */
        fun toEntity(): DescriptionListSectionEntity {
            return DescriptionListSectionEntity(
                title = year
            )
        }
    }
}
