/*
 * Models the task list reply and turns it into a TaskListEntity. The two tracking flags become an
 * AnalyticEventsEntity, and each task becomes a MenuEntity in the same order.
 */
package com.brivevex.byon.remote.model.responses.dashboard

import com.brivevex.byon.data.entity.AnalyticEventsEntity
import com.brivevex.byon.data.entity.MenuEntity
import com.brivevex.byon.data.entity.TaskListEntity

import json.JsonFieldName

/**
 * The task list is read from the singular JSON key "task" and exposed here as tasks.
 */
data class ResponseTaskListInquiry(
    val isNeedTrackNtbEvent: Boolean? = null,
    val isNeedTrackFirstDepositEvent: Boolean? = null,
    @field:JsonFieldName("task")
    val tasks: List<Task>? = null
) {

    /**
     * Both tracking flags go into the analytic events as given, nulls included. A missing task list stays
     * null rather than becoming empty.
     */
    fun toEntity() = TaskListEntity(
        analyticEvents = AnalyticEventsEntity(isNeedTrackNtbEvent, isNeedTrackFirstDepositEvent),
        tasks = tasks?.map { it.toEntity() }
    )

    /**
     * One entry of the task list; every property defaults to null.
     */
    data class Task(
        val iconUrl: String? = null,
        val title: String? = null,
        val description: String? = null,
        val journey: String? = null,
        val referenceNumber: String? = null,
        val isAvailable: Boolean? = null,
        val isCompleted: Boolean? = null
    ) {
        // Copies each field across by matching name, so nulls reach the MenuEntity unchanged and
        // no defaults are filled in.
        fun toEntity() = MenuEntity(
            iconUrl = iconUrl,
            title = title,
            description = description,
            journey = journey,
            referenceNumber = referenceNumber,
            isAvailable = isAvailable,
            isCompleted = isCompleted
        )
    }
}
