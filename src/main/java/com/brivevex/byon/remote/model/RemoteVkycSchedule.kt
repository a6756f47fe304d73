/*
 * Converts one Vkyc schedule day, with its name, ISO date, availability, hour options and selected
 * hour, between the remote model and VkycScheduleEntity, mapping each hour through RemoteOption.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.VkycScheduleEntity
import json.JsonFieldName

data class RemoteVkycSchedule(
  @JsonFieldName("day")
  val nameOfDay: String? = null,
  @JsonFieldName("date")
  val dateInIso: String? = null,
  val isAvailable: Boolean? = null,
  val hours: List<RemoteOption>? = null,
  @JsonFieldName("hour")
  val selectedHour: RemoteOption? = null,
) {

  fun toEntity(): VkycScheduleEntity =
    VkycScheduleEntity(
      nameOfDay = nameOfDay,
      dateInIso = dateInIso,
      isAvailable = isAvailable,
      hours = hours?.map { hour ->
        hour.toEntity()
      },
      selectedHour = selectedHour?.toEntity(),
    )

  companion object {

    fun fromEntity(entity: VkycScheduleEntity?): RemoteVkycSchedule =
      RemoteVkycSchedule(
        nameOfDay = entity?.nameOfDay,
        dateInIso = entity?.dateInIso,
        isAvailable = entity?.isAvailable,
        hours = entity?.hours?.let { hours ->
          hours.map { hour ->
            RemoteOption.fromEntity(
              entity = hour,
            )
          }
        },
        selectedHour = RemoteOption.fromEntity(
          entity = entity?.selectedHour,
        ),
      )
  }
}
