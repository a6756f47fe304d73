/*
 * Maps a task list between its nullable entity form and the TaskList model, converting analytic
 * events and each MenuEntity through their own converters.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.AnalyticEvents
import com.brivevex.byon.domain.model.TaskList
import mapper.EntityMapper

data class TaskListEntity(
        val analyticEvents: AnalyticEventsEntity? = null,
        val isCompleted: Boolean? = null,
        val tasks: List<MenuEntity>? = null
) : EntityMapper<TaskList>{

    override fun toModel(): TaskList {
        // A null isCompleted becomes false and a null tasks list becomes empty, so a round trip
        // turns nulls into these defaults.
        return TaskList(
                analyticEvents?.toModel() ?: AnalyticEvents(),
                isCompleted ?: false,
                tasks?.map { it.toModel() } ?: emptyList()
        )
    }

    companion object{
        fun fromModel(model: TaskList): TaskListEntity {
            return TaskListEntity(
                    AnalyticEventsEntity.fromModel(model.analyticEvents),
                    model.isCompleted,
                    model.tasks.map { MenuEntity.fromModel(it) }
            )
        }
    }
}
