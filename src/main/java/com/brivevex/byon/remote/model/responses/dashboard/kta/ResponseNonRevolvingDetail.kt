/*
 * Maps the non-revolving loan detail response onto a LoanInfoEntity, passing the ISO date strings
 * through as they are and converting each description list item by item with
 * RemoteDescription.toEntity.
 */
package com.brivevex.byon.remote.model.responses.dashboard.kta

import com.brivevex.byon.data.entity.LoanInfoEntity
import com.brivevex.byon.remote.model.RemoteDescription
import json.JsonFieldName

data class ResponseNonRevolvingDetail(

    @JsonFieldName("startDate")
    val startDateInIso: String? = null,

    @JsonFieldName("endDate")
    val endDateInIso: String? = null,

    @JsonFieldName("primaryInformations")
    val primaryInformation: List<RemoteDescription>? = null,

    @JsonFieldName("secondaryInformations")
    val secondaryInformation: List<RemoteDescription>? = null

) {

    /**
     * A null list stays null rather than becoming empty, so a missing list and an empty one reach
     * the entity as different values; the date strings are neither parsed nor checked here.
     */
    fun toEntity(): LoanInfoEntity {

        // Only the period and the information lists are set; the other fields keep their defaults
        return LoanInfoEntity(

            startDateInIso = startDateInIso,
            endDateInIso = endDateInIso,
            primaryInformation = primaryInformation?.map { description ->

                description.toEntity()

            },
            secondaryInformation = secondaryInformation?.map { description ->

                description.toEntity()

            }

        )

    }

}
