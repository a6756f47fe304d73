/*
 * Holds a first-deposit task list read from a response, where the key "task" fills tasks, and
 * turns it into a menu section. The section-level toEntity maps each task through the nested
 * toEntity, which copies fields one to one into a menu entity. Every field is nullable with a null
 * default, so absent keys stay null.
 */
package com.brivevex.byon.remote.model.responses.account

import com.brivevex.byon.data.entity.MenuEntity
import com.brivevex.byon.data.entity.MenuSectionEntity
import json.JsonFieldName

data class ResponseAccountFirstDeposit(
    @JsonFieldName("task")
    val tasks: List<Task>? = null
) {
    data class Task(
        val iconUrl: String? = null,
        val title: String? = null,
        val description: String? = null,
        val journey: String? = null,
        val referenceNumber: String? = null,
        val isAvailable: Boolean? = null,
        val isCompleted: Boolean? = null
    ) {
        /**
         * Copies every field as is, nulls included; no defaults or checks are applied here.
         */
        fun toEntity(): MenuEntity {
            return MenuEntity(
                title = this.title,
                iconUrl = this.iconUrl,
                journey = this.journey,
                description = this.description,
                referenceNumber = this.referenceNumber,
                isAvailable = this.isAvailable,
                isCompleted = this.isCompleted
            )
        }
    }

    /**
     * A null task list gives null menus, not an empty list.
     */
    fun toEntity(): MenuSectionEntity {
        // Menus keep the same order as the tasks list.
        return MenuSectionEntity(
            menus = this.tasks?.map { it.toEntity() }
        )
    }
}
