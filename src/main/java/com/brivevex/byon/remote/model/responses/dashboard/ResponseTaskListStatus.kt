/*
 * Maps a completion reply, read from the JSON key "isComplete", to a TaskListEntity that carries
 * only that flag.
 */
package com.brivevex.byon.remote.model.responses.dashboard

import com.brivevex.byon.data.entity.TaskListEntity

import json.JsonFieldName

data class ResponseTaskListStatus(
    @field:JsonFieldName("isComplete")
    val isCompleted: Boolean
) {

    fun toEntity() = TaskListEntity(isCompleted = isCompleted)
}
