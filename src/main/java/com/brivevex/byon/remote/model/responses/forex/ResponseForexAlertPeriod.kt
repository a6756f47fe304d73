/*
 * Turns alert period options into a MenuSectionEntity, with each Period becoming one MenuEntity in
 * the same order.
 */
package com.brivevex.byon.remote.model.responses.forex

import androidx.annotation.Keep
import com.brivevex.byon.data.entity.MenuEntity
import com.brivevex.byon.data.entity.MenuSectionEntity

@Keep
data class ResponseForexAlertPeriod(
    val periods: List<Period>? = null
) {
    /**
     * A null periods list gives a section whose menus are null.
     */
    fun toEntity(): MenuSectionEntity {
        return MenuSectionEntity(
            menus = this.periods?.map { it.toEntity() }
        )
    }

    data class Period(
        val code: String? = null,
        val value: String? = null,
        val isSelected: Boolean? = null
    ) {
        /**
         * The code becomes the action code and the value becomes the description; isSelected is
         * copied, so null stays null rather than false.
         */
        fun toEntity() = MenuEntity(
            actionCode = code,
            description = value,
            isSelected = isSelected
        )
    }
}
